/*
 * Static helpers for double values. The infinity tests compare against the Double constants,
 * parsing is passed to DoubleParser, and formatting goes to NumberFormatter with a Branch taken
 * from the given provider.
 */
package app.bytes.util;

import lib.shared.compat.netport.platform.system.calendars.Branch;

import app.buffer.arrays.DoubleParser;
import app.buffer.arrays.NumberFormatter;

public final class DoubleHelper {
    public static boolean isNegativeInfinity(double d) {
        return d == Double.NEGATIVE_INFINITY;
    }

    public static boolean isInfinity(double d) {
        // NaN equals neither infinity, so NaN returns false.
        return d == Double.NEGATIVE_INFINITY || d == Double.POSITIVE_INFINITY;
    }

    public static boolean isNaN(double d) {
        return Double.isNaN(d);
    }

    public static double parseDouble(String s, int offset, Provider provider) {
        return DoubleParser.parseAt(s, offset, provider);
    }

    public static boolean isPositiveInfinity(double d) {
        return d == Double.POSITIVE_INFINITY;
    }

    public static String formatDouble(double value, String format, Provider provider) {
        return NumberFormatter.formatDoubleWith(format, value, Branch.getInstance(provider));
    }

    /**
     * The parsed value comes back in result[0]. Any exception from parsing gives false with 0.0
     * stored, so the array needs at least one element.
     */
    public static boolean tryParseDouble(String s, int offset, Provider provider, double[] result) {
        try {
            result[0] = parseDouble(s, offset, provider);
            return true;
        } catch (Exception ignored) {
            result[0] = 0.0;
            return false;
        }
    }

    /**
     * Passes a null format, so NumberFormatter chooses the default.
     */
    public static String formatDefault(double value, Provider provider) {
        return NumberFormatter.formatDoubleWith(null, value, Branch.getInstance(provider));
    }

    public static double parseDoubleSimple(String s, Provider provider) {
        return DoubleParser.parse(s, provider);
    }
}
