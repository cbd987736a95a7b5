package app.buffer.arrays;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.InvalidFormatException;
import app.bytes.util.Provider;
import lib.shared.compat.netport.platform.system.calendars.Branch;

/**
 * Parses a double from text by the style flags (1 and 2 white space, 4 leading and 8 trailing
 * sign, 0x10 parentheses, 0x20 decimal point, 0x40 group separators, 0x80 exponent, 0x100
 * currency symbol), with the signs and separators of the provider's number settings.
 */
public final class DoubleParser {

    private DoubleParser() {
    }

    /** Parses with the default style 231 (Float and AllowThousands). */
    public static double parse(String s, Provider provider) {
        return parse(s, 231, provider);
    }

    public static double parseAt(String s, int style, Provider provider) {
        return parse(s, style, provider);
    }

    public static double parse(String s, int style, Provider provider) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        if ((style & 0x200) != 0) {
            throw new ArgumentRangeException("Double doesn't support parsing with 'AllowHexSpecifier'.");
        }
        Branch info = Branch.getInstance(provider);
        int start = 0;
        int end = s.length();
        if ((style & 1) != 0) {
            while (start < end && Character.isWhitespace(s.charAt(start))) {
                start++;
            }
        }
        if ((style & 2) != 0) {
            while (end > start && Character.isWhitespace(s.charAt(end - 1))) {
                end--;
            }
        }
        String text = s.substring(start, end);
        if (text.equals(info.getNaNSymbol())) {
            return Double.NaN;
        }
        if (text.equals(info.getPositiveInfinitySymbol())) {
            return Double.POSITIVE_INFINITY;
        }
        if (text.equals(info.getNegativeInfinitySymbol())) {
            return Double.NEGATIVE_INFINITY;
        }

        int[] position = { 0 };
        boolean negative = false;
        boolean signFound = false;
        boolean parentheses = false;
        boolean[] found = { false };
        boolean[] isNegative = { false };
        if ((style & 0x10) != 0 && text.startsWith("(")) {
            parentheses = true;
            signFound = true;
            negative = true;
            position[0]++;
        }
        for (int pass = 0; pass < 2; pass++) {
            if ((style & 4) != 0 && !signFound) {
                ParseHelper.findSign(position, text, info, found, isNegative);
                if (found[0]) {
                    signFound = true;
                    negative = isNegative[0];
                }
            }
            if ((style & 0x100) != 0) {
                ParseHelper.findOther(position, text, info.getCurrencySymbol());
            }
        }

        StringBuilder number = new StringBuilder();
        boolean digits = false;
        boolean point = false;
        while (position[0] < text.length()) {
            char c = text.charAt(position[0]);
            if (c >= '0' && c <= '9') {
                number.append(c);
                digits = true;
                position[0]++;
            } else if ((style & 0x20) != 0 && !point && ParseHelper.findOther(position, text, info.getNumberDecimalSeparator())) {
                number.append('.');
                point = true;
            } else if ((style & 0x40) != 0 && !point && digits && ParseHelper.findOther(position, text, info.getNumberGroupSeparator())) {
                continue;
            } else {
                break;
            }
        }
        if (!digits) {
            throw new InvalidFormatException("Input string was not in the correct format.");
        }
        if ((style & 0x80) != 0 && position[0] < text.length()
                && (text.charAt(position[0]) == 'e' || text.charAt(position[0]) == 'E')) {
            int at = position[0] + 1;
            StringBuilder exponent = new StringBuilder("E");
            if (at < text.length() && (text.charAt(at) == '+' || text.charAt(at) == '-')) {
                exponent.append(text.charAt(at));
                at++;
            }
            int first = at;
            while (at < text.length() && Character.isDigit(text.charAt(at))) {
                exponent.append(text.charAt(at));
                at++;
            }
            if (at == first) {
                throw new InvalidFormatException("Input string was not in the correct format.");
            }
            number.append(exponent);
            position[0] = at;
        }
        if ((style & 0x100) != 0) {
            ParseHelper.findOther(position, text, info.getCurrencySymbol());
        }
        if ((style & 8) != 0 && !signFound) {
            ParseHelper.findSign(position, text, info, found, isNegative);
            if (found[0]) {
                negative = isNegative[0];
            }
        }
        if (parentheses) {
            if (!ParseHelper.findOther(position, text, ")")) {
                throw new InvalidFormatException("Input string was not in the correct format.");
            }
        }
        if (position[0] != text.length()) {
            throw new InvalidFormatException("Input string was not in the correct format.");
        }
        double value = Double.parseDouble(number.toString());
        return negative ? -value : value;
    }
}
