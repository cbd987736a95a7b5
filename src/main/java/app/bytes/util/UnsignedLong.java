package app.bytes.util;

import lib.shared.compat.netport.platform.system.calendars.Branch;

import app.buffer.arrays.NumberFormatter;
import app.util.hash.ValueConverter;

/**
 * 64-bit unsigned value kept as a signed Long bit pattern; values of 2^63 and above read as
 * negative when viewed as signed.
 */
public class UnsignedLong extends Number implements Comparable<UnsignedLong> {
    public static UnsignedLong MaxValue;
    private static final long[] maxValues = new long[37];
    private static final int[] maxLastDigits = new int[37];
    private static final int[] maxDigits = new int[37];
    private Long value;
    public static app.bytes.util.UnsignedLong One;
    public static app.bytes.util.UnsignedLong Zero;

    public static boolean notEquals(app.bytes.util.UnsignedLong val, app.bytes.util.UnsignedLong other) {
        return !val.value.equals(other.value);
    }

    /**
     * Gets the <tt>short</tt> value of this <tt>Number</tt>.
     *
     * @return the numeric <tt>short</tt> value represented by this <tt>Number</tt>
     */
    @Override
    public short shortValue() {
        return value.shortValue();
    }

    /**
     * Returns the unsigned remainder of n1 by n2; a zero divisor throws ArithmeticError.
     */
    public static app.bytes.util.UnsignedLong divide(app.bytes.util.UnsignedLong n1, app.bytes.util.UnsignedLong n2) {
        if (n2.equalsValue(Zero)) throw new ArithmeticError("Division by zero");

        long ln1 = n1.value;
        long ln2 = n2.value;

        // Simple cases
        if (ln2 < 0) {
            if (app.bytes.util.UnsignedLong.compareUnsigned(ln1, ln2) < 0) {
                return new app.bytes.util.UnsignedLong(ln1);  // n1 < n2
            } else {
                return new app.bytes.util.UnsignedLong(ln1 - ln2);  // n2 >= 2^63
            }
        }

        // Both operands fit the signed range, so plain % gives the unsigned result.
        if (ln1 >= 0) {
            return new app.bytes.util.UnsignedLong(ln1 % ln2);
        }

        // Shift right and divide to get an approximate remainder, then
        // adjust if necessary.
        long q = ((ln1 >>> 1) / ln2) << 1;
        long r = ln1 - q * ln2;

        return new app.bytes.util.UnsignedLong(r - (app.bytes.util.UnsignedLong.compareUnsigned(r, ln2) < 0 ? 0 : ln2));
    }

    /**
     * Returns the unsigned quotient; same steps as divide, keeping q instead of r.
     */
    public static app.bytes.util.UnsignedLong quotient(app.bytes.util.UnsignedLong n1, app.bytes.util.UnsignedLong n2) {
        if (n2.equalsValue(Zero)) throw new ArithmeticError("Division by zero");

        long ln1 = n1.value;
        long ln2 = n2.value;

        // Simple cases
        if (ln2 < 0) {
            if (app.bytes.util.UnsignedLong.compareUnsigned(ln1, ln2) < 0) {
                return Zero;  // n1 < n2
            } else {
                return One;  // n2 >= 2^63
            }
        }

        if (ln1 >= 0) {
            return new app.bytes.util.UnsignedLong(ln1 / ln2);
        }

        // Shift right and divide to get an approximate quotient, then
        // adjust if necessary.
        long q = ((ln1 >>> 1) / ln2) << 1;
        long r = ln1 - q * ln2;

        return new app.bytes.util.UnsignedLong(q + (app.bytes.util.UnsignedLong.compareUnsigned(r, ln2) < 0 ? 0 : 1));
    }

    public static app.bytes.util.UnsignedLong and(app.bytes.util.UnsignedLong n1, app.bytes.util.UnsignedLong n2) {
        return new app.bytes.util.UnsignedLong(n1.value & n2.value);
    }

    /**
     * Flipping the sign bit maps unsigned order onto signed order: -1L (2^64-1) becomes
     * Long.MAX_VALUE and 0 becomes Long.MIN_VALUE.
     */
    private static int compareUnsigned(long x, long y) {
        long comp = Long.MIN_VALUE;
        long xx = x ^ comp;
        long yy = y ^ comp;
        return xx < yy ? -1 : xx == yy ? 0 : 1;
    }

    /**
     * Private and never assigned, so the checks in add, multiply, subtract and increment do not
     * run and results wrap modulo 2^64.
     */
    private static boolean checkOverflow = false;

    public static app.bytes.util.UnsignedLong add(app.bytes.util.UnsignedLong n1, app.bytes.util.UnsignedLong n2) {
        app.bytes.util.UnsignedLong res = new app.bytes.util.UnsignedLong(n1.value + n2.value);

        if (checkOverflow) {
            // Owerflow
            if (app.bytes.util.UnsignedLong.isGreaterThan(n1, app.bytes.util.UnsignedLong.Zero) && app.bytes.util.UnsignedLong.isGreaterThan(n2, app.bytes.util.UnsignedLong.Zero) &&
                    (app.bytes.util.UnsignedLong.isLessThan(res, n1) || app.bytes.util.UnsignedLong.isLessThan(res, n2))) {
                throw new ArithmeticError("Owerflow: op_Addition");
            }
        }
        return res;
    }

    public static app.bytes.util.UnsignedLong xor(app.bytes.util.UnsignedLong n1, app.bytes.util.UnsignedLong n2) {
        return new app.bytes.util.UnsignedLong(n1.value ^ n2.value);
    }

    /**
     * Gets the <tt>long</tt> value of this <tt>Number</tt>.
     *
     * @return the numeric <tt>long</tt> value represented by this <tt>Number</tt>
     */
    @Override
    public long longValue() {
        return value;
    }

    public static app.bytes.util.UnsignedLong multiply(app.bytes.util.UnsignedLong n1, app.bytes.util.UnsignedLong n2) {
        // A zero operand returns Zero at once, which also keeps the check's quotient from dividing
        // by zero.
        if (compareUnsigned(n1.value, Zero.value) != 0 && compareUnsigned(n2.value, Zero.value) != 0) {
            // The low 64 bits of a product are the same for signed and unsigned operands.
            long res = n1.value * n2.value;

            if (checkOverflow && notEquals(n1, quotient(new app.bytes.util.UnsignedLong(res), n2)))
                throw new ArithmeticError("Owerflow: op_Multiply");

            return new app.bytes.util.UnsignedLong(res);
        }
        return Zero;
    }

    public UnsignedLong(int n) {
        // Sign-extends, so new UnsignedLong(-1) holds 2^64-1.
        value = new Long(n);
    }

    /**
     * Compares this object with the specified object for order. Returns a
     * negative integer, zero, or a positive integer as this object is less
     * than, equal to, or greater than the specified object.
     *
     * @param o the Object to be compared.
     * @return a negative integer, zero, or a positive integer as this object is less than, equal to, or greater than the specified object.
     * @throws ClassCastException if the specified object's type prevents it from being compared to this Object.
     */
    @Override
    public int compareTo(app.bytes.util.UnsignedLong o) {
        return compareUnsigned(value, o.value);
    }

    public UnsignedLong(long n) {
        value = n;
    }

    /**
     * Only a "0x" or "0X" prefix selects base 16, and only then is a trailing "L" dropped;
     * everything else parses as decimal.
     */
    public UnsignedLong(String s) {
        int base = 10;
        if (s.startsWith("0x") || s.startsWith("0X")) {
            base = 16;
            s = s.substring(2);
            if (s.endsWith("L"))
                s = s.substring(0, s.length() - 1);
        }

        value = parseUnsigned(s, base);
    }

    public UnsignedLong(Long n) {
        value = n;
    }

    /**
     * Java uses only the low 6 bits of amount, so shifting by 64 leaves the value unchanged.
     */
    public static app.bytes.util.UnsignedLong shiftRightUnsigned(app.bytes.util.UnsignedLong n, int amount) {
        return new app.bytes.util.UnsignedLong(n.value >>> amount);
    }

    public static app.bytes.util.UnsignedLong shiftLeft(app.bytes.util.UnsignedLong n, int amount) {
        return new app.bytes.util.UnsignedLong(n.value << amount);
    }

    public static boolean isGreaterThan(app.bytes.util.UnsignedLong v1, app.bytes.util.UnsignedLong v2) {
        return compareUnsigned(v1.value, v2.value) > 0;
    }

    public static boolean isLessThan(app.bytes.util.UnsignedLong v1, app.bytes.util.UnsignedLong v2) {
        return compareUnsigned(v1.value, v2.value) < 0;
    }

    /**
     * radix is expected in 2..36, the range the lookup tables are filled for. An empty string
     * throws OverflowException; there is no sign handling.
     */
    public static long parseUnsigned(String s, int radix) {

        if (s.length() == 0)
            throw new OverflowException("empty string");

        // maxDigits is the digit count of Long.MAX_VALUE in this radix. Shorter inputs cannot
        // exceed 2^64-1, so checks start only after that many digits.
        int maxDigit = maxDigits[radix] - 1;
        long res = 0;

        for (int i = 0; i < s.length(); i++) {
            int digit = s.charAt(i);

            switch (radix) {
                case 8:
                    if (digit >= '0' && digit <= '7') {
                        digit = digit - '0';
                        break;
                    }
                    digit = Character.digit((char) digit, radix);
                    break;
                case 10:
                    if (digit >= '0' && digit <= '9') {
                        digit = digit - '0';
                        break;
                    }
                    digit = Character.digit((char) digit, radix);
                    break;
                case 16:
                    if (digit >= '0' && digit <= '9') {
                        digit = digit - '0';
                    } else if (digit >= 65 && digit <= 70) {
                        digit = digit - 65 + 10;
                    } else if (digit >= 97 && digit <= 102) {
                        digit = digit - 97 + 10;
                    } else {
                        digit = Character.digit((char) digit, radix);
                    }
                    break;
                default:
                    digit = Character.digit((char) digit, radix);
                    break;
            }

            // Character.digit returns -1 for a character that is not a digit in the radix.
            if (digit == -1)
                throw new OverflowException(s);

            if (i > maxDigit) {
                // Check for overflow
                boolean overflow = res < 0;

                if (!overflow) {
                    // Before res * radix + digit, res must not exceed floor((2^64-1)/radix). In
                    // base 10 that is 1,844,674,407,370,955,161 with last digit 5, so
                    // "18446744073709551615" parses and "18446744073709551616" throws.
                    overflow = (res > maxValues[radix]) || (res == maxValues[radix] && digit > maxLastDigits[radix]);
                }

                if (overflow) {
                    throw new OverflowException("Too large for unsigned long: " + s);
                }
            }

            res = (res * radix) + digit;
        }
        return res;
    }

    /**
     * Gets the <tt>double</tt> value of this <tt>Number</tt>.
     *
     * @return the numeric <tt>double</tt> value represented by this <tt>Number</tt>
     */
    @Override
    public double doubleValue() {
        return Double.parseDouble(this.toString());
    }

    public static app.bytes.util.UnsignedLong subtract(app.bytes.util.UnsignedLong n1, app.bytes.util.UnsignedLong n2) {
        if (checkOverflow) {
            if (isLessThan(n1, n2)) {
                throw new ArithmeticError("Underflow: op_Subtraction");
            }
        }
        return new app.bytes.util.UnsignedLong(n1.value - n2.value);
    }

    /**
     * Null gives false; otherwise compares bit patterns.
     */
    public boolean equalsValue(app.bytes.util.UnsignedLong o) {
        if (ObjectHelper.isSameReference(null, o)) {
            return false;
        }
        if (ObjectHelper.isSameReference(this, o)) {
            return true;
        }
        return this.value.equals(o.value);
    }

    @Override
    public String toString() {
        return NumberFormatter.formatObject(null, this, Branch.getInvariantInfo());
    }

    /**
     * Gets the <tt>float</tt> value of this <tt>Number</tt>.
     *
     * @return the numeric <tt>float</tt> value represented by this <tt>Number</tt>
     */
    @Override
    public float floatValue() {
        return Float.parseFloat(this.toString());
    }

    /**
     * Indicates whether some other object is &quot;equal to&quot; this one.
     *
     * @param o the reference object with which to compare.
     * @return <code>true</code> if this object is the same as the obj
     * argument; <code>false</code> otherwise.
     * @see #hashCode()
     * @see java.util.Hashtable
     */
    @Override
    public boolean equals(Object o) {
        if (ObjectHelper.isSameReference(null, o)) {
            return false;
        }
        if (ObjectHelper.isSameReference(this, o)) {
            return true;
        }
        // The class descriptor of o must be the same instance as the one for UnsignedLong.
        if (ObjectHelper.getType(o) != ValueConverter.getTypeInfo(UnsignedLong.class))
            return false;

        return equalsValue((UnsignedLong) o);
    }

    @Override
    public int hashCode() {
        // Hash of the bit pattern, matching equalsValue.
        return value.hashCode();
    }

    /**
     * Gets the <tt>byte</tt> value of this <tt>Number</tt>.
     *
     * @return the numeric <tt>byte</tt> value represented by this <tt>Number</tt>
     */
    @Override
    public byte byteValue() {
        return value.byteValue();
    }

    /**
     * Gets the <tt>int</tt> value of this <tt>Number</tt>.
     *
     * @return the numeric <tt>int</tt> value represented by this <tt>Number</tt>
     */
    @Override
    public int intValue() {
        // Keeps only the low 32 bits.
        return value.intValue();
    }

    /**
     * Without checks, 2^64-1 wraps to 0.
     */
    public static app.bytes.util.UnsignedLong increment(app.bytes.util.UnsignedLong n) {
        if (checkOverflow) {
            // Owerflow
            if (app.bytes.util.UnsignedLong.isGreaterThan(n, subtract(app.bytes.util.UnsignedLong.MaxValue, app.bytes.util.UnsignedLong.One))) {
                throw new ArithmeticError("Owerflow: op_Increment");
            }
        }
        return new app.bytes.util.UnsignedLong(Long.valueOf(n.value + 1));
    }

    public static app.bytes.util.UnsignedLong or(app.bytes.util.UnsignedLong n1, app.bytes.util.UnsignedLong n2) {
        return new app.bytes.util.UnsignedLong(n1.value | n2.value);
    }

    static {
        // Per radix, holds floor((2^64-1)/radix), (2^64-1) mod radix, and the digit count of
        // Long.MAX_VALUE. Zero and One are still null here; the calls still work because
        // equalsValue(null) is false and every divisor is at least 2.
        for (int i = 2; i <= 36; i++) {
            maxValues[i] = quotient(new app.bytes.util.UnsignedLong(-1L), new app.bytes.util.UnsignedLong((long) i)).value;
            maxLastDigits[i] = (int) divide(new app.bytes.util.UnsignedLong(-1L), new app.bytes.util.UnsignedLong((long) i)).value.longValue();
            maxDigits[i] = Long.toString(Long.MAX_VALUE, i).length();
        }

        // Parsing reads the tables, so this must follow the loop.
        MaxValue = new app.bytes.util.UnsignedLong("18446744073709551615");
        Zero = new app.bytes.util.UnsignedLong(0L);
        One = new app.bytes.util.UnsignedLong(1L);
    }
}
