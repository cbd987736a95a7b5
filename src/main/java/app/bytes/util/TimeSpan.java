/*
 * Stores a signed duration as a long tick count: 10,000 per millisecond, 10,000,000 per second,
 * 864,000,000,000 per day. The double factories scale values into ticks through fromScaledValue.
 * The component constructors add days, hours, minutes and seconds through tryCreateTicks, which
 * detects overflow. The getters and toString divide the ticks back into parts. Copies are made
 * through produce and copyTo.
 */
package app.bytes.util;

import app.text.encoding.codecs.StrBuilder;
import java.math.BigDecimal;

public class TimeSpan extends app.bytes.util.ResultProvider<TimeSpan> implements Comparable<TimeSpan> {
    private long ticks;

    /**
     * A null on either side yields false rather than throwing.
     */
    public static boolean isGreaterThan(TimeSpan timeSpan, TimeSpan timeSpan2) {
        if (timeSpan == null || timeSpan2 == null || timeSpan.ticks <= timeSpan2.ticks) {
            return false;
        }
        return true;
    }

    /**
     * Example: 1.5 ms has a per-unit factor of 1, rounds half up to 2 ms and becomes 20,000 ticks,
     * so anything below a millisecond is dropped.
     */
    public static TimeSpan fromMilliseconds(double milliseconds) {
        return fromScaledValue(milliseconds, 10000);
    }

    /**
     * Returns -1, 0 or 1 from the raw ticks. Nothing is null-checked, so a null argument throws
     * NullPointerException.
     */
    public static int compareTicks(TimeSpan span1, TimeSpan span2) {
        long num = span1.ticks;
        long num2 = span2.ticks;
        if (num < num2) {
            return -1;
        }
        if (num > num2) {
            return 1;
        }
        return 0;
    }

    public static boolean isLessThan(TimeSpan timeSpan, TimeSpan timeSpan2) {
        if (timeSpan == null || timeSpan2 == null || timeSpan.ticks >= timeSpan2.ticks) {
            return false;
        }
        return true;
    }

    /**
     * Converts the time part to ticks, adds days at 864,000,000,000 each, and stores the total in
     * result[0]. Example: 1 h 2 min 3 s is 3,723,000 ms, or 37,230,000,000 ticks. On overflow
     * result[0] stays 0, and the call returns false or, if throwException is set, throws
     * ArgumentOutOfRangeException.
     */
    static boolean tryCreateTicks(int day, int hour, int minute, int second, int millisecond, boolean throwException, long[] result) {
        long totalMilliSeconds = ((hour * 3600 + minute * 60 + second) * 1000L + millisecond) * 10000L;
        result[0] = 0;
        boolean overflow = false;
        // Days are added only when nonzero. When days and the time part have the same sign, a sum
        // whose sign flips marks overflow.
        if (day > 0) {
            long num2 = ((long) day) * 864000000000L;
            if (totalMilliSeconds < 0) {
                long num3 = totalMilliSeconds + num2;
                if (totalMilliSeconds > num3) {
                    overflow = true;
                } else {
                    totalMilliSeconds = num3;
                }
            } else if ((totalMilliSeconds = totalMilliSeconds + num2) < 0) {
                overflow = true;
            }
        } else if (day < 0) {
            long num4 = ((long) day) * 864000000000L;
            if (totalMilliSeconds > 0) {
                long num5 = totalMilliSeconds + num4;
                if (num5 > totalMilliSeconds) {
                    overflow = true;
                } else {
                    totalMilliSeconds = num5;
                }
            } else if ((totalMilliSeconds = totalMilliSeconds + num4) > 0) {
                overflow = true;
            }
        }
        if (!overflow) {
            result[0] = totalMilliSeconds;
            return true;
        } else if (!throwException) {
            return false;
        } else {
            throw new ArgumentOutOfRangeException("The timespan is too big or too small.");
        }
    }

    /**
     * Assigned in the static block below.
     */
    public static TimeSpan Zero;

    public static TimeSpan fromDays(double val) {
        return fromScaledValue(val, 864000000000L);
    }

    /**
     * Multiplies by whole milliseconds per unit (scale divided by TicksPerMillisecond in integer
     * arithmetic, 86,400,000 for days). It rounds half up to whole milliseconds, then converts
     * back to ticks. NaN throws ArgumentRangeException; infinities and out-of-range results throw
     * OverflowException.
     */
    private static TimeSpan fromScaledValue(double value, long scale) {
        if (!DoubleHelper.isNaN(value)) {
            double scaledValue = value * ((double) (scale / TimeSpan.TicksPerMillisecond));
            if (!DoubleHelper.isNegativeInfinity(value) && !DoubleHelper.isPositiveInfinity(value) && value >= MinValue.getTicks() && value <= MaxValue.getTicks()) {
                BigDecimal bigRet = ((BigDecimal.valueOf(scaledValue).setScale(0, BigDecimal.ROUND_HALF_UP)).multiply(BigDecimal.valueOf(TimeSpan.TicksPerMillisecond)));
                // BigDecimal holds the product exactly, so the range test runs before longValue
                // could wrap.
                if (bigRet.compareTo(BigDecimal.valueOf(Long.MAX_VALUE)) > 0 || bigRet.compareTo(BigDecimal.valueOf(Long.MIN_VALUE)) < 0) {
                    throw new OverflowException("Resulting timespan is too big.");
                }
                return new TimeSpan(bigRet.longValue());
            }
            throw new OverflowException("Outside range [MinValue,MaxValue]");
        }
        throw new ArgumentRangeException("Value cannot be NaN.", "value");
    }

    public static boolean isEqual(TimeSpan span1, TimeSpan span2) {
        return span1.ticks == span2.ticks;
    }

    public static TimeSpan fromTicks(long value) {
        return new TimeSpan(value);
    }

    public static TimeSpan MinValue = new TimeSpan(Long.MIN_VALUE);
    public static TimeSpan MaxValue = new TimeSpan(Long.MAX_VALUE);
    private static long TicksPerMillisecond = 10000;


    /**
     * Returns a new instance with the same ticks; clone and compareTo use it.
     */
    @Override
    public TimeSpan produce() {
        TimeSpan out = new TimeSpan();
        copyTo(out);
        return out;
    }

    /**
     * Java division truncates toward zero, so negative spans give negative parts. Example:
     * -900,000,000 ticks (-90 s) gives days 0, minutes -1, seconds -30.
     */
    public int getDays() {
        return (int) (ticks / 864000000000L);
    }

    public int getMinutes() {
        return (int) ((ticks % 36000000000L) / 600000000);
    }

    /**
     * <p> Compares this object with the specified object for order. Returns a
     * negative integer, zero, or a positive integer as this object is less
     * than, equal to, or greater than the specified object.
     *
     * @param o the Object to be compared.
     * @return a negative integer, zero, or a positive integer as this object is less than, equal to, or greater than the specified object.
     * @throws ClassCastException if the specified object's type prevents it from being compared to this Object.
     */
    @Override
    public int compareTo(TimeSpan o) {
        // Null sorts before every span.
        if(o == null) {
            return 1;
        }
        return compareTicks(this.produce(), o.produce());
    }

    public double getTotalDays() {
        return ticks / 864000000000.0D;
    }

    public int getSeconds() {
        return (int) (ticks % 600000000L / 10000000L);
    }

    @Override
    public Object clone() {
        return produce();
    }

    public TimeSpan() { }

    @Override
    public boolean equals(Object o) {
        if(o instanceof TimeSpan == false) {
            return false;
        }
        return ticks == ((TimeSpan) o).ticks;
    }

    @Override
    public int hashCode() {
        return LongUtils.hashLong(ticks);
    }

    /**
     * throwException is true, so overflow throws instead of leaving ticks at 0.
     */
    public TimeSpan(int hour, int minute, int second) {
        long[] result = new long[]{this.ticks};
        tryCreateTicks(0, hour, minute, second, 0, true, result);
        this.ticks = result[0];
    }

    public TimeSpan(int day, int hour, int minute, int second) {
        long[] result = new long[]{this.ticks};
        tryCreateTicks(day, hour, minute, second, 0, true, result);
        this.ticks = result[0];
    }

    public TimeSpan(long ticks) {
        this.ticks = ticks;
    }

    static {
        Zero = new TimeSpan(0);
    }

    /**
     * Negating Long.MIN_VALUE wraps back to itself in two's complement, so MinValue is refused.
     */
    public TimeSpan negate() {
        long currentTicks = ticks;
        if (currentTicks == MinValue.ticks) {
            throw new OverflowException("This TimeSpan value is MinValue and cannot be negated.");
        }
        return new TimeSpan(-currentTicks);
    }

    public double getTotalSeconds() {
        return ticks / 10000000.0D;
    }

    public int getHours() {
        return (int) ((ticks % 864000000000L) / 36000000000L);
    }

    public long getTicks() {
        return ticks;
    }

    /**
     * Writes the sign once, then the absolute parts: days and a dot only when nonzero, then hours,
     * minutes and seconds, then the sub-second ticks when nonzero. Example: -900,000,000 ticks
     * prints the sign, hours 0, minutes 1, seconds 30 and no fraction.
     */
    @Override
    public String toString() {
        StrBuilder result = new StrBuilder(14);
        if (ticks < 0) {
            result.appendChar('-');
        }

        if (getDays() != 0) {
            result.appendInt(Math.abs(getDays()));
            result.appendChar('.');
        }

        result.appendString(NumericParser.formatInt(Math.abs(getHours()), "D2"));
        result.appendChar(':');
        result.appendString(NumericParser.formatInt(Math.abs(getMinutes()), "D2"));
        result.appendChar(':');
        result.appendString(NumericParser.formatInt(Math.abs(getSeconds()), "D2"));

        // Ticks left within the current second (10,000,000 per second); for example 5,000,000 is
        // written as seven digits after the dot.
        int ms = (int) Math.abs((ticks % (10000 * 1000)));
        if (ms != 0) {
            result.appendChar('.');
            //fractional seconds as seven tick digits
            result.appendString(NumericParser.formatInt(ms, "D7"));
        }
        return result.toString();
    }

    public void copyTo(TimeSpan out) {
        out.ticks = this.ticks;
    }
}
