// Stand-in for the core library's equipment slots.
package ru.asl.api.ejcore.equip;

public enum EquipSlot {
	HAND, OFFHAND, HEAD, BODY, LEGGS, FOOTS
}
