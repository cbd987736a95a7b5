package app.buffer.arrays;

import app.bytes.util.Decimal;
import app.bytes.util.InvalidFormatException;
import app.bytes.util.Provider;
import app.bytes.util.UnsignedLong;
import lib.shared.compat.netport.platform.system.calendars.Branch;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Turns numbers into text by a format string: the standard formats (a letter C, D, E, F, G, N, P,
 * R or X with an optional precision) or a custom pattern of 0, #, '.', ',', '%' and E0. Signs and
 * separators come from the provider's number settings (Branch).
 */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    public static String format(String format, Object value, Provider provider) {
        Branch info = Branch.getInstance(provider);
        if (value instanceof Decimal) {
            return formatDecimal(format, Decimal.toBigDecimal((Decimal) value), info);
        }
        if (value instanceof UnsignedLong) {
            return formatInteger(format, toUnsigned(((UnsignedLong) value).longValue()), info);
        }
        if (value instanceof Double) {
            return formatDoubleWith(format, (Double) value, info);
        }
        if (value instanceof Float) {
            return formatFloat(format, (Float) value, info);
        }
        if (value instanceof Byte) {
            return formatValue(format, (Byte) value, info);
        }
        if ((value instanceof Integer || value instanceof Short) && standardLetter(format) == 'X') {
            long mask = value instanceof Short ? 0xFFFFL : 0xFFFFFFFFL;
            return formatInteger(format, BigInteger.valueOf(((Number) value).longValue() & mask), info);
        }
        if (value instanceof Number) {
            return formatInteger(format, BigInteger.valueOf(((Number) value).longValue()), info);
        }
        return String.valueOf(value);
    }

    public static String format(Object value, String format, Provider provider) {
        return format(format, value, provider);
    }

    /** Formats a byte, which counts as unsigned: -1 is 255. */
    public static String formatValue(String format, byte value, Provider provider) {
        return formatInteger(format, BigInteger.valueOf(value & 0xFF), Branch.getInstance(provider));
    }

    public static String formatLong(String format, long value, Provider provider) {
        return formatInteger(format, BigInteger.valueOf(value), Branch.getInstance(provider));
    }

    public static String formatObject(String format, UnsignedLong value, Provider provider) {
        return formatInteger(format, toUnsigned(value.longValue()), Branch.getInstance(provider));
    }

    public static String formatFloat(String format, float value, Provider provider) {
        return formatReal(format, value, 7, Branch.getInstance(provider));
    }

    public static String formatDoubleWith(String format, double value, Provider provider) {
        return formatReal(format, value, 15, Branch.getInstance(provider));
    }

    private static BigInteger toUnsigned(long value) {
        BigInteger result = BigInteger.valueOf(value);
        return value < 0 ? result.add(BigInteger.ONE.shiftLeft(64)) : result;
    }

    /** The format letter, or 0 for a custom pattern. */
    private static char standardLetter(String format) {
        if (format == null || format.length() == 0) {
            return 'G';
        }
        char c = Character.toUpperCase(format.charAt(0));
        if ("CDEFGNPRX".indexOf(c) < 0) {
            return 0;
        }
        for (int i = 1; i < format.length(); i++) {
            if (!Character.isDigit(format.charAt(i))) {
                return 0;
            }
        }
        if (format.length() > 3) {
            throw new InvalidFormatException("Format specifier was invalid.");
        }
        return c;
    }

    /** The precision after the letter of a standard format, or -1 when none is given. */
    private static int precision(String format) {
        if (format == null || format.length() < 2 || standardLetter(format) == 0) {
            return -1;
        }
        return Integer.parseInt(format.substring(1));
    }

    private static String formatInteger(String format, BigInteger value, Branch info) {
        char letter = standardLetter(format);
        int digits = precision(format);
        switch (letter) {
            case 'X': {
                BigInteger bits = value.signum() < 0 ? value.add(BigInteger.ONE.shiftLeft(64)) : value;
                String hex = bits.toString(16);
                if (format != null && format.length() > 0 && format.charAt(0) == 'X') {
                    hex = hex.toUpperCase(Locale.ROOT);
                }
                return pad(hex, digits);
            }
            case 'D': {
                String text = pad(value.abs().toString(), digits);
                return value.signum() < 0 ? info.getNegativeSign() + text : text;
            }
            case 'G':
            case 'R':
                if (digits <= 0 || value.abs().toString().length() <= digits) {
                    return value.signum() < 0 ? info.getNegativeSign() + value.abs() : value.toString();
                }
                return formatDecimal(format, new BigDecimal(value), info);
            case 0:
                return formatCustom(format, new BigDecimal(value), info);
            default:
                return formatDecimal(format, new BigDecimal(value), info);
        }
    }

    private static String pad(String digits, int width) {
        StringBuilder builder = new StringBuilder();
        for (int i = digits.length(); i < width; i++) {
            builder.append('0');
        }
        return builder.append(digits).toString();
    }

    private static String formatReal(String format, double value, int generalDigits, Branch info) {
        if (Double.isNaN(value)) {
            return info.getNaNSymbol();
        }
        if (Double.isInfinite(value)) {
            return value > 0 ? info.getPositiveInfinitySymbol() : info.getNegativeInfinitySymbol();
        }
        char letter = standardLetter(format);
        if (letter == 'X' || letter == 'D') {
            throw new InvalidFormatException("Format specifier was invalid.");
        }
        BigDecimal number = generalDigits == 7 ? new BigDecimal(Float.toString((float) value)) : new BigDecimal(Double.toString(value));
        if (letter == 'R') {
            return formatGeneral(number, 0, info, value == 0 && 1 / value < 0);
        }
        if (letter == 'G') {
            int digits = precision(format);
            return formatGeneral(number, digits <= 0 ? generalDigits : digits, info, false);
        }
        if (letter == 0) {
            return formatCustom(format, number, info);
        }
        return formatDecimal(format, number, info);
    }

    /**
     * The shortest of fixed and exponent notation with at most the given significant digits
     * (all digits when 0); exponent notation is used from 10^digits up and below 10^-5.
     */
    private static String formatGeneral(BigDecimal number, int digits, Branch info, boolean negativeZero) {
        if (number.signum() == 0) {
            return negativeZero ? info.getNegativeSign() + "0" : "0";
        }
        BigDecimal rounded = digits > 0 ? number.round(new MathContext(digits, RoundingMode.HALF_UP)) : number;
        rounded = rounded.stripTrailingZeros();
        int exponent = rounded.precision() - rounded.scale() - 1;
        int limit = digits > 0 ? digits : 15;
        String sign = rounded.signum() < 0 ? info.getNegativeSign() : "";
        BigDecimal magnitude = rounded.abs();
        if (exponent >= limit || exponent < -5) {
            String mantissa = magnitude.unscaledValue().toString();
            StringBuilder builder = new StringBuilder(sign).append(mantissa.charAt(0));
            if (mantissa.length() > 1) {
                builder.append(info.getNumberDecimalSeparator()).append(mantissa, 1, mantissa.length());
            }
            builder.append('E').append(exponent < 0 ? info.getNegativeSign() : info.getPositiveSign());
            return builder.append(pad(Integer.toString(Math.abs(exponent)), 2)).toString();
        }
        return sign + magnitude.toPlainString().replace(".", info.getNumberDecimalSeparator());
    }

    private static String formatDecimal(String format, BigDecimal number, Branch info) {
        char letter = standardLetter(format);
        int digits = precision(format);
        switch (letter) {
            case 'G':
            case 'R':
                if (digits > 0) {
                    return formatGeneral(number, digits, info, false);
                }
                return (number.signum() < 0 ? info.getNegativeSign() : "")
                        + number.abs().toPlainString().replace(".", info.getNumberDecimalSeparator());
            case 'F':
                return fixed(number, digits < 0 ? info.getNumberDecimalDigits() : digits, info, false);
            case 'N':
                return fixed(number, digits < 0 ? info.getNumberDecimalDigits() : digits, info, true);
            case 'P': {
                BigDecimal percent = number.movePointRight(2);
                String text = fixed(percent.abs(), digits < 0 ? info.getPercentDecimalDigits() : digits, info, true);
                String symbol = info.getPercentSymbol();
                if (percent.signum() < 0) {
                    String sign = info.getNegativeSign();
                    switch (info.getPercentNegativePattern()) {
                        case 1:
                            return sign + text + symbol;
                        case 2:
                            return sign + symbol + text;
                        default:
                            return sign + text + " " + symbol;
                    }
                }
                switch (info.getPercentPositivePattern()) {
                    case 1:
                        return text + symbol;
                    case 2:
                        return symbol + text;
                    case 3:
                        return symbol + " " + text;
                    default:
                        return text + " " + symbol;
                }
            }
            case 'C': {
                String text = fixed(number.abs(), digits < 0 ? info.getCurrencyDecimalDigits() : digits, info, true);
                return (number.signum() < 0 ? info.getNegativeSign() : "") + info.getCurrencySymbol() + text;
            }
            case 'E':
                return exponential(number, digits < 0 ? 6 : digits, format.charAt(0), info);
            case 'X':
            case 'D':
                throw new InvalidFormatException("Format specifier was invalid.");
            default:
                return formatCustom(format, number, info);
        }
    }

    private static String fixed(BigDecimal number, int digits, Branch info, boolean grouped) {
        BigDecimal rounded = number.setScale(digits, RoundingMode.HALF_UP);
        String plain = rounded.abs().toPlainString();
        int point = plain.indexOf('.');
        String whole = point < 0 ? plain : plain.substring(0, point);
        String fraction = point < 0 ? "" : plain.substring(point + 1);
        StringBuilder builder = new StringBuilder();
        if (rounded.signum() < 0) {
            builder.append(info.getNegativeSign());
        }
        if (grouped) {
            int size = info.getNumberGroupSizes().length > 0 ? info.getNumberGroupSizes()[0] : 3;
            int first = size > 0 ? whole.length() % size : whole.length();
            for (int i = 0; i < whole.length(); i++) {
                if (size > 0 && i > 0 && (i - first) % size == 0) {
                    builder.append(info.getNumberGroupSeparator());
                }
                builder.append(whole.charAt(i));
            }
        } else {
            builder.append(whole);
        }
        if (fraction.length() > 0) {
            builder.append(info.getNumberDecimalSeparator()).append(fraction);
        }
        return builder.toString();
    }

    private static String exponential(BigDecimal number, int digits, char letter, Branch info) {
        StringBuilder builder = new StringBuilder();
        if (number.signum() < 0) {
            builder.append(info.getNegativeSign());
        }
        BigDecimal magnitude = number.abs();
        int exponent = 0;
        String mantissa;
        if (magnitude.signum() == 0) {
            mantissa = pad("", digits + 1);
        } else {
            BigDecimal rounded = magnitude.round(new MathContext(digits + 1, RoundingMode.HALF_UP));
            exponent = rounded.precision() - rounded.scale() - 1;
            mantissa = pad(rounded.unscaledValue().toString(), 0);
            while (mantissa.length() < digits + 1) {
                mantissa = mantissa + "0";
            }
            mantissa = mantissa.substring(0, digits + 1);
        }
        builder.append(mantissa.charAt(0));
        if (digits > 0) {
            builder.append(info.getNumberDecimalSeparator()).append(mantissa, 1, mantissa.length());
        }
        builder.append(letter == 'e' ? 'e' : 'E').append(exponent < 0 ? info.getNegativeSign() : info.getPositiveSign());
        return builder.append(pad(Integer.toString(Math.abs(exponent)), 3)).toString();
    }

    /** A custom pattern, laid out by DecimalFormat with the provider's symbols. */
    private static String formatCustom(String format, BigDecimal number, Branch info) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ROOT);
        symbols.setDecimalSeparator(info.getNumberDecimalSeparator().charAt(0));
        symbols.setGroupingSeparator(info.getNumberGroupSeparator().length() > 0 ? info.getNumberGroupSeparator().charAt(0) : ',');
        symbols.setMinusSign(info.getNegativeSign().charAt(0));
        symbols.setPercent(info.getPercentSymbol().charAt(0));
        symbols.setExponentSeparator("E");
        DecimalFormat decimalFormat;
        try {
            decimalFormat = new DecimalFormat(format, symbols);
        } catch (IllegalArgumentException e) {
            throw new InvalidFormatException("Format specifier was invalid.", e);
        }
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        String text = decimalFormat.format(number);
        // A value that rounds to zero shows no minus sign.
        String minus = info.getNegativeSign();
        if (text.startsWith(minus) && text.substring(minus.length()).replaceAll("[^1-9]", "").length() == 0) {
            text = text.substring(minus.length());
        }
        return text;
    }
}
