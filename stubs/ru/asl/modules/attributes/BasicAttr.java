// Stand-in for the core library's attribute: key, visual name (words joined by '-', as the plug-in's stats name them), type, position and base value.
package ru.asl.modules.attributes;

import java.util.Locale;

import org.apache.commons.lang3.text.WordUtils;

public class BasicAttr {

	private final String key, visualName;
	private final AttrType type;
	private final int position;
	private final double first, second;

	BasicAttr(String key, AttrType type, int position, double first, double second) {
		this.key = key;
		String name = WordUtils.capitalizeFully(key, '_').replace('_', '-').replace("Pvp", "PvP").replace("Pve", "PvE");
		this.visualName = key.equals("ABSORB") ? "Absorption" : key.equals("KNOCKBACK") ? "Pushing" : name.replace("-Damage-Modifier", "-Modifier");
		this.type = type;
		this.position = position;
		this.first = first;
		this.second = second;
	}

	public String getKey() {
		return key;
	}

	public String getVisualName() {
		return visualName;
	}

	public AttrType getType() {
		return type;
	}

	public int getUniquePosition() {
		return position;
	}

	public double getFirstValue() {
		return first;
	}

	public double getSecondValue() {
		return second;
	}

	@Override
	public String toString() {
		return key.toLowerCase(Locale.ROOT);
	}
}
