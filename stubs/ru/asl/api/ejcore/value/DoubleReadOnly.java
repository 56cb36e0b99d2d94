// Stand-in for the core library's read-only view of number settings.
package ru.asl.api.ejcore.value;

public class DoubleReadOnly {

	protected final DoubleSettings settings;

	public DoubleReadOnly(DoubleSettings settings) {
		this.settings = settings;
	}
}
