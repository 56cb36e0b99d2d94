// Stand-in for the core library's number parsing.
package ru.asl.api.ejcore.value.util;

public class ValueUtil {

	/**
	 * "+2.5" is 2.5 and "25%" is 25; throws NumberFormatException when not a number.
	 */
	public static double parseDouble(String value) {
		String s = value.trim();
		return Double.parseDouble(s.endsWith("%") ? s.substring(0, s.length() - 1) : s);
	}

	public static double[] parseDouble(String[] values) {
		double[] parsed = new double[values.length];
		for (int i = 0; i < values.length; i++)
			parsed[i] = parseDouble(values[i]);
		return parsed;
	}

	public static int parseInteger(String value) {
		return Integer.parseInt(value.trim());
	}
}
