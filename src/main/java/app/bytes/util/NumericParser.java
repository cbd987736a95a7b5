/*
 * Static helpers that parse int values through NumberDecoder and format them through
 * NumberFormatter. Overloads that take no provider use the invariant info from Branch. The
 * tryParse variants report failure with a boolean and write the value through a one-element array.
 */
package app.bytes.util;

import app.buffer.arrays.NumberDecoder;
import app.buffer.arrays.NumberFormatter;
import lib.shared.compat.netport.platform.system.calendars.Branch;

public final class NumericParser {

	public static int parseIntAt(String text, int offset) {
		return NumberDecoder.parseIntStyled(text, offset);
	}

	public static int compareInts(int a, int b) {
		// Returns -1, 0 or 1 rather than a difference, so there is no overflow for extreme inputs
		// such as Integer.MIN_VALUE against 1.
		if (a < b) {
			return -1;
		}
		return a > b ? 1 : 0;
	}

    public static boolean tryParseDefault(String text, int[] result) {
        return tryParseAt(text, 7, Branch.getInvariantInfo(), result);
    }

	public static int parseInt(String text) {
		return NumberDecoder.parseInt(text);
	}

    public static int parseWithProvider(String text, Provider provider) {
        return NumberDecoder.parseIntWithProvider(text, provider);
    }

    public static int parseWithProviderAt(String text, int index, Provider provider) {
        return NumberDecoder.parseIntStyledWithProvider(text, index, provider);
    }

	public static String formatInt(int value, String format) {
		return NumberFormatter.format(format, value, Branch.getInvariantInfo());
	}

	public static String formatIntWith(int value, String format, Provider provider) {
		return NumberFormatter.format(format, value, provider);
	}

	public static String formatIntWithProvider(int value, Provider provider) {
		return NumberFormatter.format(null, value, provider);
	}

	public static String formatIntDefault(int value) {
        return NumberFormatter.format(null, value, Branch.getInvariantInfo());
	}

	/**
	 * Catches every Exception from parsing and writes 0 into result[0], so callers always read a
	 * defined value. result needs at least one element.
	 */
	public static boolean tryParseAt(String text, int index, Provider info, int[] result) {
		try {
			result[0] = parseWithProviderAt(text, index, info);
			return true;
		} catch (Exception e) {
			result[0] = 0;
			return false;
		}
	}
}
