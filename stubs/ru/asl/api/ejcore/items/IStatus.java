// Stand-in for the core library's item checks.
package ru.asl.api.ejcore.items;

public enum IStatus {
	HAS_MATERIAL
}
