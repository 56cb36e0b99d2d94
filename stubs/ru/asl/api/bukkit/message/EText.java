// Stand-in for the core library's text helpers: colour codes, number format, log lines and messages.
package ru.asl.api.bukkit.message;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.bukkit.command.CommandSender;

public class EText {

	private static final DecimalFormat FORMAT = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
	static {
		FORMAT.setRoundingMode(RoundingMode.HALF_UP);
	}

	public static String c(String text) {
		return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "§$1");
	}

	public static String e(String text) {
		return text.replaceAll("[§&][0-9a-fk-orA-FK-OR]", "");
	}

	public static String format(double value) {
		String s = FORMAT.format(value);
		return s.equals("-0") ? "0" : s;
	}

	public static void debug(String text) {
		debug(text, "Core");
	}

	public static void debug(String text, String prefix) {
		System.out.println("[" + prefix + "] " + e(text));
	}

	public static void fine(String text, String prefix) {
		System.out.println("[" + prefix + "] " + e(text));
	}

	public static void warn(String text) {
		warn(text, "Core");
	}

	public static void warn(String text, String prefix) {
		System.out.println("[" + prefix + "] WARN: " + e(text));
	}

	public static void send(CommandSender sender, String text) {
		sender.sendMessage(c(text));
	}
}
