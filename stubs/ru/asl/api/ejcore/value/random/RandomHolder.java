// Stand-in for the core library's parsed random rule: rolls the chance, then a value (or a range) within the bounds.
package ru.asl.api.ejcore.value.random;

import java.util.concurrent.ThreadLocalRandom;

import ru.asl.api.bukkit.message.EText;

public class RandomHolder {

	private final double chance;
	private final double[] first, second;

	/**
	 * A single value is rolled within first; a range rolls its low end within first and its high end within second.
	 */
	RandomHolder(double chance, double[] first, double[] second) {
		this.chance = chance;
		this.first = first;
		this.second = second;
	}

	public String roll() {
		if (ThreadLocalRandom.current().nextDouble() * 100 >= chance)
			return null;
		String value = EText.format(pick(first));
		return second == null ? value : value + "-" + EText.format(pick(second));
	}

	private static double pick(double[] bounds) {
		return bounds[0] + ThreadLocalRandom.current().nextDouble() * (bounds[1] - bounds[0]);
	}
}
