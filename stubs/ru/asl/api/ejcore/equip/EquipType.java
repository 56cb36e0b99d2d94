// Stand-in for the core library's equipment groups.
package ru.asl.api.ejcore.equip;

public enum EquipType {
	HAND, ARMOR_SET
}
