package app.buffer.arrays;

import app.bytes.util.ArgumentRangeException;
import app.bytes.util.InvalidFormatException;
import app.bytes.util.OverflowException;
import lib.shared.compat.netport.platform.system.calendars.Branch;

/**
 * Steps shared by the integer parsers. Each finder looks at text at position[0] and moves
 * position[0] past what it found; the error of a failed step goes to exception[0] unless the
 * caller only tries the parse.
 */
final class ParseHelper {

    private ParseHelper() {
    }

    static RuntimeException formatError() {
        return new InvalidFormatException("Input string was not in the correct format.");
    }

    /**
     * With the hex flag (0x200) only leading and trailing white space (1 and 2) may be set, and no
     * style may have bits above 0x1FF.
     */
    static boolean checkStyle(int style, boolean tryParse, RuntimeException[] exception) {
        if ((style & 0x200) != 0) {
            int rest = style ^ 0x200;
            if ((rest & ~3) != 0) {
                if (!tryParse) {
                    exception[0] = new ArgumentRangeException("With AllowHexSpecifier only AllowLeadingWhite and AllowTrailingWhite are permitted.");
                }
                return false;
            }
        } else if ((style & 0xFFFFFFFFL) > 0x1FF) {
            if (!tryParse) {
                exception[0] = new ArgumentRangeException("Not a valid number style");
            }
            return false;
        }
        return true;
    }

    /**
     * Skips white space. With reportError set, reaching the end of the text is a format error.
     */
    static boolean skipWhitespace(int[] position, String s, boolean reportError, boolean tryParse, RuntimeException[] exception) {
        while (position[0] < s.length() && Character.isWhitespace(s.charAt(position[0]))) {
            position[0]++;
        }
        if (reportError && position[0] >= s.length()) {
            if (!tryParse) {
                exception[0] = formatError();
            }
            return false;
        }
        return true;
    }

    static void findSign(int[] position, String s, Branch format, boolean[] foundSign, boolean[] negative) {
        if (findOther(position, s, format.getNegativeSign())) {
            negative[0] = true;
            foundSign[0] = true;
        } else if (findOther(position, s, format.getPositiveSign())) {
            negative[0] = false;
            foundSign[0] = true;
        }
    }

    static void findCurrency(int[] position, String s, Branch format, boolean[] foundCurrency) {
        if (findOther(position, s, format.getCurrencySymbol())) {
            foundCurrency[0] = true;
        }
    }

    /**
     * Reads "e" or "E", an optional sign and the digits of an exponent. Returns false when no
     * exponent starts here; true when one does, with exception[0] set if it was malformed or out
     * of int range.
     */
    static boolean findExponent(int[] position, String s, int[] exponent, boolean tryParse, RuntimeException[] exception) {
        exponent[0] = 0;
        int pos = position[0];
        if (pos >= s.length() || (s.charAt(pos) != 'e' && s.charAt(pos) != 'E')) {
            exception[0] = null;
            return false;
        }
        int i = pos + 1;
        if (i == s.length()) {
            exception[0] = tryParse ? null : formatError();
            return true;
        }
        boolean negative = false;
        if (s.charAt(i) == '-') {
            negative = true;
            if (++i == s.length()) {
                exception[0] = tryParse ? null : formatError();
                return true;
            }
        }
        if (s.charAt(i) == '+' && ++i == s.length()) {
            exception[0] = tryParse ? null : formatError();
            return true;
        }
        long value = 0;
        for (; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!Character.isDigit(c)) {
                exception[0] = tryParse ? null : formatError();
                return true;
            }
            value = value * 10 - (c - '0');
            if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
                exception[0] = tryParse ? null : new OverflowException("Value too large or too small.");
                return true;
            }
        }
        if (!negative) {
            value = -value;
        }
        exception[0] = null;
        exponent[0] = (int) value;
        position[0] = i;
        return true;
    }

    /** Moves past other when the text continues with it. */
    static boolean findOther(int[] position, String s, String other) {
        if (position[0] + other.length() <= s.length() && s.startsWith(other, position[0])) {
            position[0] += other.length();
            return true;
        }
        return false;
    }

    static boolean isValidDigit(char c, boolean allowHex) {
        if (allowHex) {
            return Character.isDigit(c) || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f');
        }
        return Character.isDigit(c);
    }
}
