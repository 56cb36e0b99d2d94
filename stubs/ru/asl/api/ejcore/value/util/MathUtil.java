// Stand-in for the core library's math helpers.
package ru.asl.api.ejcore.value.util;

public class MathUtil {

	public static double getPercentsOfValue(double total, double value) {
		return value * 100 / total;
	}

	/**
	 * "1-2" + "3-4" = "4.0-6.0"; a single number n counts as n-n.
	 */
	public static String incrementRangeValue(String a, String b) {
		double[] x = range(a), y = range(b);
		return (x[0] + y[0]) + "-" + (x[1] + y[1]);
	}

	private static double[] range(String s) {
		// splits only at a '-' that follows a digit, so negative bounds stay whole
		double[] v = ValueUtil.parseDouble(s.trim().split("(?<=\\d)-", 2));
		return v.length > 1 ? v : new double[] { v[0], v[0] };
	}
}
