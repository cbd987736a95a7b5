package app.bytes.util;

import app.buffer.arrays.BitByteConverter;
import app.buffer.arrays.NumberFormatter;
import app.util.hash.OrderedValue;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;
import lib.shared.compat.netport.platform.system.calendars.Branch;
import java.math.BigDecimal;
import java.math.BigInteger;

public class Decimal
extends OrderedValue<Decimal>
implements ValueReader, Formattable, Comparable<Decimal>
{
    public static final Decimal minValue = new Decimal("-79228162514264337593543950335");
    public static final Decimal maxValue = new Decimal("79228162514264337593543950335");
    public static final Decimal negativeOne = Decimal.fromInt(-1);
    public static final Decimal one = Decimal.fromInt(1);
    public static final Decimal zero;
    private BigDecimal value;

    static
    {
        zero = Decimal.fromInt(0);
        divideOp(maxValue, Decimal.fromInt(10));
    }

    public static Decimal fromInt64(final long val)
    {
        return fromLongScale19(val);
    }

    public Decimal() {
        this.value = BigDecimal.ZERO;
    }

    public Decimal(final String value) {
        this.value = new BigDecimal(value);
    }

    public Decimal(final BigDecimal value) {
        if (value.compareTo(maxValue.value) > 0 || value.compareTo(minValue.value) < 0) {
            throw new OverflowException();
        }
        this.value = value;
    }

    public static boolean areEqual(final Decimal d1, final Decimal d2) {
        return d1 != null && d2 != null && sameValue(d1, d2);
    }

    public static Decimal ofDouble(final double value) {
        return fromDouble(value);
    }

    public static boolean sameValue(final Decimal d1, final Decimal d2) {
        if (compare(d1, d2) != 0) {
            final int[] bits = toBits(d1);
            final int[] bits2 = toBits(d2);
            final boolean b = bits[0] == bits2[0] && bits[1] == bits2[1] && bits[2] == bits2[2] && bits[3] == bits2[3];
            if (!b) {
                return false;
            }
        }
        return true;
    }

    public static Decimal fromBigDecimal(BigDecimal value) {
        if (value == null) {
            return new Decimal();
        }
        final int digits = digitCount(value);
        final int scale = value.scale();
        if (digits > 0 && digits != scale && digits > 29 && scale >= digits - 29) {
            value = value.setScale(29 - (digits - scale), 4);
        }
        else if (scale > 28) {
            value = value.setScale(28, 4);
        }
        return new Decimal(value);
    }

    public static Decimal normalize(final Decimal d) {
        BigDecimal value = d.value;
        String s = value.toPlainString();
        final String decimalSeparator = ConfigSource.current().numberFormat().getNumberDecimalSeparator();
        // Drop trailing fractional zeros one digit at a time
        while (s.endsWith("0") && s.indexOf(decimalSeparator) != -1) {
            value = value.setScale(value.scale() - 1);
            s = value.toPlainString();
        }
        return new Decimal(value);
    }

    public static Decimal fromLongScale20(final long val) {
        BigDecimal value = new BigDecimal(val);
        if (value.scale() > 20) {
            value = value.setScale(20, 4);
        }
        return new Decimal(value);
    }

    public static Decimal fromFloat(final float value) {
        return fromFloatChecked(value);
    }

    public static Decimal fromChar(final char value) {
        return fromInt(value);
    }

    public static boolean lessThanOrEqual(final Decimal d1, final Decimal d2) {
        return d1 != null && d2 != null && compare(d1, d2) <= 0;
    }

    public static byte toByte(final Decimal value) {
        if (isGreaterThan(value, fromInt(255)) || isLessThan(value, Decimal.zero)) {
            throw new OverflowException("Value is greater than Byte.MaxValue or less than Byte.MinValue");
        }
        return toIntegerPart(value).value.byteValue();
    }

    public static Decimal fromLong(final long value) {
        return fromLongScale20(value);
    }

    public static Decimal fromFloatChecked(final float value) {
        if (value >= 3.4028235E38f || value < -3.4028235E38f || Float.isNaN(value) || FloatUtils.isNegativeInfinity(value) || FloatUtils.isPositiveInfinity(value)) {
            throw new OverflowException(StringUtil.formatString("Value {0} is greater than Decimal.MaxValue or less than Decimal.MinValue", (Object)value));
        }
        BigDecimal bigDecimal = new BigDecimal(value);
        if (bigDecimal.scale() > digitCount(bigDecimal)) {
            if (digitCount(bigDecimal) > 29) {
                bigDecimal = bigDecimal.setScale(7 - (digitCount(bigDecimal) - bigDecimal.scale()), 4);
                if (bigDecimal.scale() > 28) {
                    bigDecimal = bigDecimal.setScale(28, 4);
                }
            }
        }
        else if (digitCount(bigDecimal) > 7) {
            bigDecimal = bigDecimal.setScale(7 - (digitCount(bigDecimal) - bigDecimal.scale()), 4);
        }
        return normalize(new Decimal(bigDecimal));
    }

    public static Decimal negate(final Decimal d) {
        return negateValue(d);
    }

    private static boolean tryParse(final String s, final int n, final Provider provider, final Decimal[] array) {
        Branch numberFormat;
        if (provider == null) {
            numberFormat = Branch.getInvariantInfo();
        }
        else {
            numberFormat = Branch.getInstance(provider);
        }
        String str = StringUtil.trim(StringUtil.contains(s, "\u0000") ? StringUtil.replace(s, "\u0000", "") : s);
        // Strip sign and currency decorations according to the number style
        switch (n)
        {
            case 7:
            case 167:
                {
                    if (StringUtil.indexOfString(str, numberFormat.getNegativeSign()) != -1) {
                        str = StringUtil.replace(str, numberFormat.getNegativeSign(), "");
                    }
                    break;
                }
            case 383:
                {
                    if (StringUtil.indexOfString(str, numberFormat.getPositiveSign()) != -1) {
                        str = StringUtil.trim(StringUtil.replace(str, numberFormat.getPositiveSign(), ""));
                    }
                    if (str.startsWith("(") && str.endsWith(")")) {
                        final String inner = StringUtil.trim(StringUtil.substring(str, 1, str.length() - 2));
                        str = numberFormat.getNegativeSign() + inner;
                    }
                    if (StringUtil.indexOfString(str, numberFormat.getNegativeSign()) != -1) {
                        str = StringUtil.replace(str, numberFormat.getNegativeSign(), "");
                    }
                    break;
                }
            case 111:
                {
                    if (str.startsWith("(") && str.endsWith(")")) {
                        final String inner = StringUtil.trim(StringUtil.substring(str, 1, str.length() - 2));
                        str = numberFormat.getNegativeSign() + inner;
                    }
                    if (StringUtil.indexOfString(str, numberFormat.getNegativeSign()) != -1 && !numberFormat.getNegativeSign().equals(numberFormat.getNumberDecimalSeparator())) {
                        str = StringUtil.replace(str, numberFormat.getNegativeSign(), "");
                    }
                    break;
                }
            default:
                break;
        }
        final int n2 = n & 0x20;
        final int n3 = n & 0x100;
        try {
            if (n2 == 0) {
                if (StringUtil.contains(str, (n3 != 0) ? numberFormat.getCurrencyDecimalSeparator() : numberFormat.getNumberDecimalSeparator())) {
                    throw new InvalidFormatException();
                }
            }
            else {
                final String separator = (n3 != 0) ? numberFormat.getCurrencyDecimalSeparator() : numberFormat.getNumberDecimalSeparator();
                if (StringUtil.indexOfString(str, separator) != -1) {
                    str = StringUtil.replace(str, separator, ".");
                }
            }
            final BigDecimal value = new BigDecimal(str);
            if (value.compareTo(maxValue.value) > 0 || value.compareTo(minValue.value) < 0) {
                throw new OverflowException();
            }
            array[0] = fromBigDecimal(value);
            return true;
        }
        catch (NumberFormatException ex) {
            throw new InvalidFormatException(ex.getMessage());
        }
    }

    public static int toIntUnchecked(final Decimal d) {
        return (int)d.value.longValue();
    }
    public static Decimal fromByte(final byte value) {
        return fromInt(value);
    }

    public static Decimal fromInt32(final int value) {
        return fromInt(value);
    }

    public static long toUInt32(final Decimal value) {
        if (isGreaterThan(value, fromLongScale10(4294967295L)) || isLessThan(value, fromLongScale10(0L))) {
            throw new OverflowException("Value is greater than Int32.MaxValue or less than Int32.MinValue");
        }
        return 0xFFFFFFFFL & toIntegerPart(value).value.intValue();
    }

    public static Decimal subtract(final Decimal d1, final Decimal d2) {
        return subtractRaw(d1, d2);
    }

    // Packs the value into four ints: three 32-bit parts of the unscaled magnitude, then the scale and sign flags
    public static int[] toBits(Decimal value) {
        final int[] array = new int[4];
        boolean negative;
        if (isLessThan(value, Decimal.zero)) {
            value = negateValue(value);
            negative = true;
        }
        else {
            negative = false;
        }
        BigDecimal bigDecimal = value.value;
        int scale = bigDecimal.scale();
        if (scale < 0) {
            bigDecimal = bigDecimal.setScale(0);
            scale = 0;
        }
        final byte[] byteArray = bigDecimal.unscaledValue().toByteArray();
        final byte[] array2 = new byte[12];
        int source = byteArray.length - 1;
        int target = 11;
        while (target >= 0) {
            final int next = source - 1;
            array2[target] = byteArray[source];
            if (next < 0) {
                break;
            }
            target--;
            source = next;
        }
        final byte[] array3 = new byte[4];
        if (scale > 0) {
            array3[1] = (byte)scale;
        }
        if (negative) {
            array3[0] = Byte.MIN_VALUE;
        }
        final byte[] array4 = new byte[4];
        final byte[] array5 = new byte[4];
        final byte[] array6 = new byte[4];
        array4[3] = array2[11];
        array4[2] = array2[10];
        array4[1] = array2[9];
        array4[0] = array2[8];
        array5[3] = array2[7];
        array5[2] = array2[6];
        array5[1] = array2[5];
        array5[0] = array2[4];
        array6[3] = array2[3];
        array6[2] = array2[2];
        array6[1] = array2[1];
        array6[0] = array2[0];
        array[0] = BitByteConverter.readInt(array4, 0, false);
        array[1] = BitByteConverter.readInt(array5, 0, false);
        array[2] = BitByteConverter.readInt(array6, 0, false);
        array[3] = BitByteConverter.readInt(array3, 0, false);
        return array;
    }

    public static Decimal fromLongScale19(final long val) {
        BigDecimal value = new BigDecimal(val);
        if (value.scale() > 19) {
            value = value.setScale(19, 4);
        }
        return new Decimal(value);
    }

    public static Decimal divide(final Decimal d1, final Decimal d2) {
        if (d1 != null && d2 != null) {
            if (d2.isZero()) {
                throw new DivideByZeroException();
            }
            if (d1.isZero()) {
                return Decimal.zero;
            }
            BigDecimal value = d1.value.divide(d2.value, 28, 4).stripTrailingZeros();
            if (value.scale() < 0) {
                value = value.setScale(0, 4);
            }
            return fromBigDecimal(value);
        }
        else {
            return null;
        }
    }

    public static Decimal add(final Decimal d1, final Decimal d2) {
        return (d1 != null && d2 != null) ? fromBigDecimal(d1.value.add(d2.value)) : null;
    }

    public static Decimal fromDouble(final double value) {
        if (Double.isNaN(value) || DoubleHelper.isNegativeInfinity(value) || DoubleHelper.isPositiveInfinity(value) || value > Double.MAX_VALUE || value < -1.7976931348623157E308) {
            throw new OverflowException(StringUtil.formatString("Value {0} is greater than Decimal.MaxValue or less than Decimal.MinValue", (Object)value));
        }
        BigDecimal bigDecimal = new BigDecimal(value);
        if (bigDecimal.scale() > digitCount(bigDecimal)) {
            if (digitCount(bigDecimal) > 29) {
                bigDecimal = bigDecimal.setScale(15 - (digitCount(bigDecimal) - bigDecimal.scale()), 4);
                if (bigDecimal.scale() > 28) {
                    bigDecimal = bigDecimal.setScale(28, 4);
                }
            }
        }
        else if (digitCount(bigDecimal) > 15) {
            bigDecimal = bigDecimal.setScale(15 - (digitCount(bigDecimal) - bigDecimal.scale()), 4);
        }
        if (bigDecimal.compareTo(maxValue.value) > 0 || bigDecimal.compareTo(minValue.value) < 0) {
            throw new OverflowException();
        }
        return normalize(new Decimal(bigDecimal));
    }

    public static Decimal fromInt(final int val) {
        BigDecimal value = new BigDecimal(val);
        if (value.scale() > 10) {
            value = value.setScale(10, 4);
        }
        return new Decimal(value);
    }

    public static int toUInt16(final Decimal value) {
        if (isGreaterThan(value, fromInt(65535)) || isLessThan(value, fromInt(0))) {
            throw new OverflowException("Value is greater than UInt16.MaxValue or less than UInt16.MinValue");
        }
        return (toIntegerPart(value).value.shortValue() & 0xFFFF);
    }

    // Number of digits in the unscaled value, ignoring the sign
    private static int digitCount(final BigDecimal bigDecimal) {
        final BigInteger unscaled = bigDecimal.unscaledValue();
        final boolean negative = unscaled.signum() == -1;
        final int length = unscaled.toString().length();
        return negative ? (length - 1) : length;
    }

    public static Decimal negateValue(final Decimal decimal) {
        return new Decimal(decimal.value.negate());
    }

    public static boolean isLessThan(final Decimal d1, final Decimal d2) {
        return d1 != null && d2 != null && compare(d1, d2) < 0;
    }

    public static BigDecimal toBigDecimal(final Decimal decimal) {
        return (decimal == null) ? null : decimal.value;
    }

    public static Decimal parse(final String s) {
        return parseStyled(s, 111, null);
    }

    public static long toInt64(final Decimal value) {
        if (isGreaterThan(value, fromLongScale19(Long.MAX_VALUE)) || isLessThan(value, fromLongScale19(Long.MIN_VALUE))) {
            throw new OverflowException("Value is greater than Int64.MaxValue or less than Int64.MinValue");
        }
        return toIntegerPart(value).value.longValue();
    }

    public static boolean isGreaterThan(final Decimal d1, final Decimal d2) {
        return d1 != null && d2 != null && compare(d1, d2) > 0;
    }

    public static char toChar(final Decimal value) {
        if (isGreaterThan(value, fromInt(65535)) || isLessThan(value, fromLongScale19(0L))) {
            throw new OverflowException("Value was either too large or too small for an Char.");
        }
        return (char)value.value.longValue();
    }

    public static Decimal truncate(final Decimal decimal) {
        return new Decimal(decimal.value.divide(BigDecimal.valueOf(1L), 0, 3));
    }

    public static Decimal parseWithProvider(final String s, final Provider provider) {
        return parseStyled(s, 111, provider);
    }

    public static Decimal divideOp(final Decimal d1, final Decimal d2) {
        return divide(d1, d2);
    }

    public static Decimal fromLongValue(final long value) {
        return fromLongScale10(value);
    }

    public static double toDouble(final Decimal decimal) {
        return decimal.value.doubleValue();
    }
    public static boolean isGreaterOrEqual(final Decimal d1, final Decimal d2) {
        return d1 != null && d2 != null && compare(d1, d2) >= 0;
    }

    public static Decimal fromUInt16(final int value) {
        return fromInt(value & 0xFFFF);
    }

    public static Decimal addOp(final Decimal d1, final Decimal d2) {
        return add(d1, d2);
    }

    public static short toInt16(final Decimal value) {
        if (isGreaterThan(value, fromInt(32767)) || isLessThan(value, fromInt(-32768))) {
            throw new OverflowException("Value is greater than Int16.MaxValue or less than Int16.MinValue");
        }
        return toIntegerPart(value).value.shortValue();
    }

    public static Decimal subtractRaw(final Decimal d1, final Decimal d2) {
        return (d1 != null && d2 != null) ? fromBigDecimal(d1.value.subtract(d2.value)) : null;
    }

    public static Decimal multiply(final Decimal d1, final Decimal d2) {
        if (d1 != null && d2 != null) {
            if (d1.isZero() || d2.isZero()) {
                return Decimal.zero;
            }
            BigDecimal value = d1.value.multiply(d2.value).stripTrailingZeros();
            if (value.scale() < 0) {
                value = value.setScale(0, 4);
            }
            return fromBigDecimal(value);
        }
        else {
            return null;
        }
    }

    public static Decimal parseStyled(final String str, final int numberStyle, final Provider provider) {
        if (str == null) {
            throw new ArgumentNullException("s");
        }
        if ((numberStyle & 0x200) != 0x0) {
            throw new ArgumentRangeException("Decimal.TryParse does not accept AllowHexSpecifier", "style");
        }
        final Decimal[] array = new Decimal[1];
        tryParse(str, numberStyle, provider, array);
        return array[0];
    }

    public static int toInt32(final Decimal value) {
        if (isGreaterThan(value, fromInt(Integer.MAX_VALUE)) || isLessThan(value, fromInt(Integer.MIN_VALUE))) {
            throw new OverflowException("Value is greater than Int32.MaxValue or less than Int32.MinValue");
        }
        return toIntegerPart(value).value.intValue();
    }

    public static Decimal toIntegerPart(final Decimal decimal) {
        if (isGreaterThan(decimal, Decimal.zero)) {
            return truncate(decimal);
        }
        return negateValue(truncate(negateValue(decimal)));
    }

    public static Decimal fromUnsignedByte(final byte value) {
        return fromInt(value & 0xFF);
    }

    public static Decimal fromLongScale10(final long val) {
        BigDecimal value = new BigDecimal(val);
        if (value.scale() > 10) {
            value = value.setScale(10, 4);
        }
        return new Decimal(value);
    }

    public static boolean notEquals(final Decimal d1, final Decimal d2) {
        return !areEqual(d1, d2);
    }

    public static double toDoubleValue(final Decimal decimal) {
        return decimal.value.doubleValue();
    }

    public static Decimal fromShort(final short value) {
        return fromInt(value);
    }

    public static int compare(final Decimal decimal, final Decimal decimal2) {
        return decimal.value.compareTo(decimal2.value);
    }

    public static float toFloat(final Decimal decimal) {
        return decimal.value.floatValue();
    }

    @Override
    public Decimal produce() {
        final Decimal decimal = new Decimal();
        this.copyValueTo(decimal);
        return decimal;
    }

    @Override
    public Decimal readObject(final Provider provider) {
        return this;
    }

    @Override
    public byte readByte(final Provider provider) {
        return Convert.ToByte(this);
    }

    @Override
    public double readDouble(final Provider provider) {
        return Convert.ToDouble(this);
    }

    @Override
    public int readInt(final Provider provider) {
        return Convert.ToInt32(this);
    }

    @Override
    public float readFloat(final Provider provider) {
        return Convert.ToSingle(this);
    }

    @Override
    public long readLong(final Provider provider) {
        return Convert.ToInt64(this);
    }

    @Override
    public char readChar(final Provider provider) {
        throw new InvalidCastException();
    }

    @Override
    public boolean readBoolean(final Provider provider) {
        return Convert.ToBoolean(this);
    }

    @Override
    public short readShort(final Provider provider) {
        return Convert.ToInt16(this);
    }

    @Override
    public String format(final String format, final Provider provider) {
        return NumberFormatter.format(format, this, provider);
    }

    public String toGeneralString(final Provider provider) {
        return this.format("G", provider);
    }

    @Override
    public int compareTo(final Decimal decimal) {
        return compare(this, decimal);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof Decimal) {
            return this.isEqualTo((Decimal)obj);
        }
        if (obj instanceof Integer) {
            return this.isEqualTo(fromInt(Convert.ToInt32(obj)));
        }
        if (obj instanceof Long) {
            return this.isEqualTo(fromLongScale19(Convert.ToInt64(obj)));
        }
        return obj instanceof Double && this.isEqualTo(fromDouble(Convert.ToDouble(obj)));
    }

    public boolean isEqualTo(final Decimal decimal) {
        return sameValue(decimal, this);
    }

    @Override
    public Object clone() {
        return this.produce();
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    public void copyValueTo(final Decimal decimal) {
        decimal.value = this.value;
    }

    public boolean isZero() {
        return this.isEqualTo(Decimal.zero);
    }

    @Override
    public String toString() {
        return this.format("G", null);
    }
}
