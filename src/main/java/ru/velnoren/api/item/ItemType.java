package ru.velnoren.api.item;

/**
 * What an item is; the editor stores the constant name under "type", the description shows the visual name.
 */
public enum ItemType {
	WEAPON("Weapon"), ARMOR("Armour"), TOOL("Tool"), OTHER("Other");

	private final String visualName;

	ItemType(String visualName) {
		this.visualName = visualName;
	}

	public String getVisualName() {
		return visualName;
	}
}
