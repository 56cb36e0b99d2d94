// Stand-in for the core library's random value rules: "chance 35% from -5 to +5", "chance 70% from 2-5 to 6-8".
package ru.asl.api.ejcore.value.random;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValueGenerator {

	private static final String NUM = "([+-]?\\d+(?:\\.\\d+)?)";
	private static final Pattern RULE = Pattern.compile("chance\\s+" + NUM + "%\\s+from\\s+" + NUM + "(?:-" + NUM + ")?\\s+to\\s+"
			+ NUM + "(?:-" + NUM + ")?", Pattern.CASE_INSENSITIVE);

	public static RandomHolder getRandomHolder(String rule) {
		Matcher m = rule == null ? null : RULE.matcher(rule.trim());
		if (m == null || !m.matches() || (m.group(3) == null) != (m.group(5) == null))
			return null;
		double chance = Double.parseDouble(m.group(1));
		if (m.group(3) == null)
			return new RandomHolder(chance, new double[] { d(m.group(2)), d(m.group(4)) }, null);
		return new RandomHolder(chance, new double[] { d(m.group(2)), d(m.group(3)) }, new double[] { d(m.group(4)), d(m.group(5)) });
	}

	private static double d(String s) {
		return Double.parseDouble(s);
	}
}
