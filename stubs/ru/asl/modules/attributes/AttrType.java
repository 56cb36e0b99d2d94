// Stand-in for the core library's attribute value type.
package ru.asl.modules.attributes;

public enum AttrType {
	SINGLE, RANGE
}
