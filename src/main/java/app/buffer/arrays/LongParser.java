/*
 * Parses a string into a long under a bit-flag style, taking number-format symbols from the given
 * provider or else from the current configuration's number format. tryParse moves one cursor
 * through the string in a fixed order: leading whitespace, opening parenthesis, sign and currency
 * symbol, then digits with group and decimal separators. After the digits come the exponent,
 * trailing sign, trailing currency, trailing whitespace and closing parenthesis, and then the rest
 * must be empty. It reports failure by returning false and, unless errors are suppressed, by
 * storing an exception, which parseRadix then throws.
 */
package app.buffer.arrays;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.CharCategories;
import app.bytes.util.OverflowException;
import app.bytes.util.Provider;
import app.bytes.util.StringUtil;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;
import lib.shared.compat.netport.platform.system.calendars.Branch;

import java.math.BigInteger;

public final class LongParser {

    // Parses str according to the style flags; on failure stores the error in exception[0] unless suppressErrors is set.
    private static boolean tryParse(String str, int flags, Provider provider, boolean suppressErrors, long[] result, RuntimeException[] exception) {
        // The output slots are reset first, so a failed parse leaves result[0] at 0 and
        // exception[0] null unless a later step stores an error.
        result[0] = 0L;
        Branch invariantProvider = null;
        exception[0] = null;
        // Null input is rejected before anything else with ArgumentNullException, and empty input
        // is reported as a format error.
        if (str == null) {
            if (!suppressErrors) {
                exception[0] = new ArgumentNullException("s");
            }
            return false;
        }
        if (str.length() == 0) {
            if (!suppressErrors) {
                exception[0] = ParseHelper.formatError();
            }
            return false;
        }
        // When there is no provider, or Branch.getInstance yields null for it, the current
        // configuration's number format supplies all separators and symbols.
        if (provider != null) {
            invariantProvider = Branch.getInstance(provider);
        }
        if (invariantProvider == null) {
            invariantProvider = ConfigSource.getCurrent().getNumberFormat();
        }
        // The style is validated only after the null and empty checks, so a null string with an
        // invalid style still reports the null argument.
        if (!ParseHelper.checkStyle(flags, suppressErrors, exception)) {
            return false;
        }
        // Each bit turns on one optional part of the syntax; for example, the value 7 sets bits 1,
        // 2 and 4, which allow leading whitespace, trailing whitespace and a sign before the
        // digits.
        boolean useCurrency = (flags & 0x100) != 0;
        boolean isHex = (flags & 0x200) != 0;
        boolean useGrouping = (flags & 0x40) != 0;
        boolean useDecimal = (flags & 0x20) != 0;
        boolean useParentheses = (flags & 0x10) != 0;
        boolean useTrailingSign = (flags & 8) != 0;
        boolean useAnySign = (flags & 4) != 0;
        boolean useTrailingSpaces = (flags & 2) != 0;
        boolean useLeadingSpaces = (flags & 1) != 0;
        boolean useExponent = (flags & 0x80) != 0;

        // position is a one-element in/out cursor for the ParseHelper calls; stringIndex is copied
        // into it before each call and read back after, so the two must stay in step.
        int[] position = {0};
        if (useLeadingSpaces && !ParseHelper.skipWhitespace(position, str, true, suppressErrors, exception)) {
            return false;
        }
        int stringIndex = position[0];

        boolean knowsSign;
        boolean isNegative;
        boolean knowsParenthesis;
        // An opening parenthesis makes the number negative and requires a matching ')' later. A
        // positive or negative sign right after it is rejected, so "(5)" parses as -5 while a sign
        // inside the parentheses fails.
        if (useParentheses && str.charAt(stringIndex) == '(') {
            stringIndex++;
            position[0] = stringIndex;
            if (useLeadingSpaces && !ParseHelper.skipWhitespace(position, str, true, suppressErrors, exception)) {
                return false;
            }
            stringIndex = position[0];
            if (StringUtil.sameValue(
                    StringUtil.substring(str, stringIndex, invariantProvider.getNegativeSign().length()),
                    invariantProvider.getNegativeSign())) {
                if (!suppressErrors) {
                    exception[0] = ParseHelper.formatError();
                }
                return false;
            }
            if (StringUtil.sameValue(
                    StringUtil.substring(str, stringIndex, invariantProvider.getPositiveSign().length()),
                    invariantProvider.getPositiveSign())) {
                if (!suppressErrors) {
                    exception[0] = ParseHelper.formatError();
                }
                return false;
            }
            knowsSign = true;
            isNegative = true;
            knowsParenthesis = true;
        } else {
            knowsSign = false;
            knowsParenthesis = false;
            isNegative = false;
        }

        boolean knowsCurrency;
        // A leading sign is looked for only when no parenthesis has already fixed the sign;
        // whitespace and then a currency symbol may follow the sign.
        if (useAnySign && !knowsSign) {
            position[0] = stringIndex;
            boolean[] signFound = {knowsSign};
            boolean[] signNegative = {isNegative};
            ParseHelper.findSign(position, str, invariantProvider, signFound, signNegative);
            stringIndex = position[0];
            knowsSign = signFound[0];
            isNegative = signNegative[0];
            if (knowsSign) {
                position[0] = stringIndex;
                if (useLeadingSpaces && !ParseHelper.skipWhitespace(position, str, true, suppressErrors, exception)) {
                    return false;
                }
                stringIndex = position[0];
                if (useCurrency) {
                    position[0] = stringIndex;
                    boolean[] currencyFound = {false};
                    ParseHelper.findCurrency(position, str, invariantProvider, currencyFound);
                    knowsCurrency = currencyFound[0];
                    if (knowsCurrency && useLeadingSpaces
                            && !ParseHelper.skipWhitespace(position, str, true, suppressErrors, exception)) {
                        return false;
                    }
                    stringIndex = position[0];
                } else {
                    knowsCurrency = false;
                }
            } else {
                knowsCurrency = false;
            }
        } else {
            knowsCurrency = false;
        }

        // When no currency symbol followed a sign, it may instead come first with the sign after
        // it, so both sign-then-currency and currency-then-sign orders are accepted.
        if (useCurrency && !knowsCurrency) {
            position[0] = stringIndex;
            boolean[] currencyFound = {knowsCurrency};
            ParseHelper.findCurrency(position, str, invariantProvider, currencyFound);
            stringIndex = position[0];
            knowsCurrency = currencyFound[0];
            if (knowsCurrency) {
                position[0] = stringIndex;
                if (useLeadingSpaces && !ParseHelper.skipWhitespace(position, str, true, suppressErrors, exception)) {
                    return false;
                }
                stringIndex = position[0];
                if (knowsCurrency && !knowsSign && useAnySign) {
                    position[0] = stringIndex;
                    boolean[] signFound = {knowsSign};
                    boolean[] signNegative = {isNegative};
                    ParseHelper.findSign(position, str, invariantProvider, signFound, signNegative);
                    knowsSign = signFound[0];
                    isNegative = signNegative[0];
                    if (knowsSign && useLeadingSpaces
                            && !ParseHelper.skipWhitespace(position, str, true, suppressErrors, exception)) {
                        return false;
                    }
                    stringIndex = position[0];
                }
            }
        }

        // digitCount counts every digit consumed, zeros after the decimal point included, and
        // knowsDecimal lets only one decimal separator through.
        boolean knowsDecimal = false;
        int digitCount = 0;
        // Decimal digits are accumulated as a negative value and negated at the end.
        long parsedValue = 0L;
        // The loop stops at the first character that is not a digit, an allowed separator or an
        // allowed currency symbol; that character is left for the trailing checks that follow.
        while (stringIndex < str.length()) {
            if (!ParseHelper.isValidDigit(str.charAt(stringIndex), isHex)) {
                position[0] = stringIndex;
                boolean isGroupSeparator = useGrouping
                        && (ParseHelper.findOther(position, str, invariantProvider.getNumberGroupSeparator())
                        || ParseHelper.findOther(position, str, invariantProvider.getCurrencyGroupSeparator()));
                stringIndex = position[0];
                if (!isGroupSeparator) {
                    position[0] = stringIndex;
                    boolean isDecimalSeparator = !knowsDecimal && useDecimal
                            && (ParseHelper.findOther(position, str, invariantProvider.getNumberDecimalSeparator())
                            || ParseHelper.findOther(position, str, invariantProvider.getCurrencyDecimalSeparator()));
                    stringIndex = position[0];
                    if (isDecimalSeparator) {
                        knowsDecimal = true;
                    } else {
                        // Without the currency bit, any other character ends the digits; with it,
                        // a currency symbol among or after the digits is consumed and the loop
                        // continues.
                        if (!useCurrency) {
                            break;
                        }
                        position[0] = stringIndex;
                        boolean isCurrencySymbol = useCurrency
                                && ParseHelper.findOther(position, str, invariantProvider.getCurrencySymbol());
                        stringIndex = position[0];
                        if (!isCurrencySymbol) {
                            break;
                        }
                    }
                }
            } else if (isHex) {
                digitCount++;
                int nextIndex = stringIndex + 1;
                // Hex digits come from character codes: '7' (55) minus 48 gives 7, 'b' (98) minus
                // 97 plus 10 gives 11, and 'B' (66) minus 65 plus 10 also gives 11.
                int hexValue = str.charAt(stringIndex);
                if (CharCategories.isDecimalDigit((char) hexValue)) {
                    hexValue -= 48;
                } else {
                    if (CharCategories.isLowerCase((char) hexValue)) {
                        hexValue -= 97;
                    } else {
                        hexValue -= 65;
                    }
                    hexValue += 10;
                }
                stringIndex = nextIndex;
                // The previous value's top four bits must be clear before it is shifted by one hex
                // digit. Fifteen F digits leave 0x0FFFFFFFFFFFFFFF, so a sixteenth is accepted and
                // "FFFFFFFFFFFFFFFF" gives -1 through longValue, while any digit after sixteen
                // significant ones fails.
                BigInteger bigValue = BigInteger.valueOf(parsedValue);
                parsedValue = bigValue.multiply(BigInteger.valueOf(16L)).add(BigInteger.valueOf(hexValue)).longValue();
                if ((bigValue.longValue() & 0xF000000000000000L) != 0L) {
                    if (!suppressErrors) {
                        exception[0] = new OverflowException("Value too large or too small.");
                    }
                    return false;
                }
            } else {
                digitCount++;
                // After the decimal separator only zeros are accepted, because a long holds no
                // fraction; "12.00" gives 12, while "12.5" fails with OverflowException.
                if (knowsDecimal) {
                    int nextIndex = stringIndex + 1;
                    if (str.charAt(stringIndex) != '0') {
                        if (!suppressErrors) {
                            exception[0] = new OverflowException(StringUtil.concat("Value too large or too ", "small."));
                        }
                        return false;
                    }
                    stringIndex = nextIndex;
                } else {
                    // Each digit is subtracted from the scaled total, so "123" runs 0, -1, -12,
                    // -123. Building the value as a negative lets the range check admit
                    // Long.MIN_VALUE, whose magnitude is one more than Long.MAX_VALUE.
                    BigInteger scaled = BigInteger.valueOf(parsedValue).multiply(BigInteger.valueOf(10L));
                    int digit = str.charAt(stringIndex) - 48;
                    stringIndex++;
                    BigInteger checkedSum = scaled.subtract(BigInteger.valueOf(digit));
                    if (checkedSum.compareTo(BigInteger.valueOf(Long.MIN_VALUE)) < 0
                            || checkedSum.compareTo(BigInteger.valueOf(Long.MAX_VALUE)) > 0) {
                        if (!suppressErrors) {
                            exception[0] = new OverflowException("Value too large or too small.");
                        }
                        return false;
                    }
                    parsedValue = checkedSum.longValue();
                }
            }
        }

        // Input with no digits at all, such as only a sign or only whitespace, fails as a format
        // error.
        if (digitCount == 0) {
            if (!suppressErrors) {
                exception[0] = ParseHelper.formatError();
            }
            return false;
        }

        int newExponent;
        if (useExponent) {
            position[0] = stringIndex;
            int[] exponentHolder = {0};
            // Failure is taken only when findExponent returns true and has also stored an
            // exception; otherwise the exponent it wrote, 0 if untouched, is kept.
            boolean exponentFailed = ParseHelper.findExponent(position, str, exponentHolder, suppressErrors, exception)
                    && exception[0] != null;
            stringIndex = position[0];
            newExponent = exponentHolder[0];
            if (exponentFailed) {
                return false;
            }
        } else {
            newExponent = 0;
        }

        // A trailing sign is looked for only when none was found before the digits; if one was
        // already found, a second sign after the digits is left unconsumed and fails the
        // end-of-input check.
        if (useTrailingSign && !knowsSign) {
            position[0] = stringIndex;
            boolean[] signFound = {knowsSign};
            boolean[] signNegative = {isNegative};
            ParseHelper.findSign(position, str, invariantProvider, signFound, signNegative);
            stringIndex = position[0];
            knowsSign = signFound[0];
            isNegative = signNegative[0];
            if (knowsSign && stringIndex < str.length()) {
                position[0] = stringIndex;
                if (useTrailingSpaces && !ParseHelper.skipWhitespace(position, str, true, suppressErrors, exception)) {
                    return false;
                }
                stringIndex = position[0];
            }
        }

        // A trailing currency symbol is accepted only if none appeared earlier; whitespace may
        // come before it, and a trailing sign may follow it when no sign has been seen.
        if (useCurrency && !knowsCurrency) {
            position[0] = stringIndex;
            if (useTrailingSpaces && stringIndex < str.length()
                    && !ParseHelper.skipWhitespace(position, str, false, suppressErrors, exception)) {
                return false;
            }
            boolean[] currencyFound = {knowsCurrency};
            ParseHelper.findCurrency(position, str, invariantProvider, currencyFound);
            stringIndex = position[0];
            if (currencyFound[0] && stringIndex < str.length()) {
                position[0] = stringIndex;
                if (useTrailingSpaces && !ParseHelper.skipWhitespace(position, str, true, suppressErrors, exception)) {
                    return false;
                }
                stringIndex = position[0];
                if (!knowsSign && useTrailingSign) {
                    position[0] = stringIndex;
                    boolean[] signFound = {knowsSign};
                    boolean[] signNegative = {isNegative};
                    ParseHelper.findSign(position, str, invariantProvider, signFound, signNegative);
                    stringIndex = position[0];
                    isNegative = signNegative[0];
                }
            }
        }

        position[0] = stringIndex;
        if (useTrailingSpaces && stringIndex < str.length()
                && !ParseHelper.skipWhitespace(position, str, false, suppressErrors, exception)) {
            return false;
        }
        stringIndex = position[0];

        if (knowsParenthesis) {
            if (stringIndex >= str.length() || str.charAt(stringIndex) != ')') {
                if (!suppressErrors) {
                    exception[0] = ParseHelper.formatError();
                }
                return false;
            }
            stringIndex++;
            position[0] = stringIndex;
            if (useTrailingSpaces && stringIndex < str.length()
                    && !ParseHelper.skipWhitespace(position, str, false, suppressErrors, exception)) {
                return false;
            }
            stringIndex = position[0];
        }

        // Parsing succeeds only if the cursor has reached the end or rests on a NUL character;
        // whatever follows a NUL is not examined.
        if (stringIndex < str.length() && str.charAt(stringIndex) != '\0') {
            if (!suppressErrors) {
                exception[0] = ParseHelper.formatError();
            }
            return false;
        }

        // Decimal totals are still negative here, so a positive result comes from negating.
        // "-9223372036854775808" passes, but "9223372036854775808" fails here because negating
        // Long.MIN_VALUE exceeds Long.MAX_VALUE. Hex values were built positive and are left as
        // they are.
        if (!isNegative && !isHex) {
            BigInteger checkedSum = BigInteger.valueOf(parsedValue).negate();
            if (checkedSum.compareTo(BigInteger.valueOf(Long.MAX_VALUE)) > 0
                    || checkedSum.compareTo(BigInteger.valueOf(Long.MIN_VALUE)) < 0) {
                if (!suppressErrors) {
                    exception[0] = new OverflowException();
                }
                return false;
            }
            parsedValue = checkedSum.longValue();
        }

        // A positive exponent multiplies in double arithmetic, and the product must fit the int
        // range rather than the long range; a value of 5 with exponent 3 gives 5000. An exponent
        // of zero or below leaves the value unchanged.
        if (newExponent > 0) {
            double expScale = Math.pow(10.0d, newExponent) * parsedValue;
            if (expScale < -2.147483648E9d || expScale > 2.147483647E9d) {
                if (!suppressErrors) {
                    exception[0] = new OverflowException("Value too large or too small.");
                }
                return false;
            }
            parsedValue = (long) expScale;
        }
        result[0] = parsedValue;
        return true;
    }

    /**
     * Passes no provider, so the current configuration's number format supplies the symbols.
     */
    public static long parse(String s, int style) {
        return parseRadix(s, style, null);
    }

    public static long parseRadix(String str, int flags, Provider provider) {
        long[] result = new long[]{0L};
        RuntimeException[] exception = new RuntimeException[]{null};
        // Errors are not suppressed here, so any failure has stored its exception, which is thrown
        // below; on success result[0] is returned.
        boolean errorPresent = !tryParse(str, flags, provider, false, result, exception);
        long parsedValue = result[0];
        RuntimeException parseException = exception[0];
        if (errorPresent) {
            throw parseException;
        }
        return parsedValue;
    }
}
