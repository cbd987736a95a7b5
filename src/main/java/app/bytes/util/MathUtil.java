/*
 * Static numeric helpers: absolute values, NaN-propagating min and max, floor and ceiling,
 * division with remainder, and rounding that sends exact halves to the even neighbour.
 */
package app.bytes.util;

import java.text.DecimalFormat;

public final class MathUtil {
    public static Decimal toAbsolute(Decimal value) {
        if (Decimal.isLessThan(value, Decimal.fromInt(0)))
            return Decimal.negate(value);
        return value;
    }

    public static double absDouble(double val) {
       
        return val < 0.0 ? -val : val;
    }

    private static ThreadLocal<DecimalFormat> decimalFormatCache = new ThreadLocal<DecimalFormat>();

    /**
     * Non-finite input and zero return as they are. Otherwise the nearer of floor and ceil wins,
     * and on a tie the even one: 2.5 gives 2, 3.5 gives 4, and -2.5 gives -2 because floor -3 is
     * odd.
     */
    public static double roundHalfEven(double a) {
        if (!Double.isInfinite(a) && !Double.isNaN(a)) {
          if (a == 0)
            return a;
            double m1 = floor(a);
            double m2 = ceil(a);
           if (absDouble(m2 - a) == absDouble(m1 - a)) {
                if (absDouble(m1 % 2) == 1) {
                    return m2;
                } else {
                    return m1;
                }
            } else {
                if (absDouble(m2 - a) > absDouble(m1 - a)) {
                    return m1;
                } else {
                    return m2;
                }
            }
        } else {
            return a;
        }
    }

   
    public static int absInt(int n) {
        // Negating Integer.MIN_VALUE overflows back to itself, so that one input throws instead.
        if (n == Integer.MIN_VALUE) {
            throw new OverflowException("Value is too small.");

        }
        return n < 0 ? -n :n;
    }

    
    /**
     * Java truncation applies and the remainder takes n's sign: divRem(-7, 2, r) returns -3 with
     * r[0] = -1. A d of 0 throws ArithmeticException.
     */
    public static int divRem(int n, int d, int[] rem) {
        rem[0] = n % d;
        return n / d;
    }

    public static double ceil(double a) {
        if (Double.isInfinite(a) || Double.isNaN(a)) {
            return a;
        } else {
            // For example, 2.3 floors to 2 and rises to 3, and -2.3 floors to -3 and rises to -2.
            double y = floor(a);
            if (y != a) {
                y += 1.0;
            }

            return y;
        }
    }

    public static int maxInt(int val1, int val2) {
        return val1 > val2 ? val1 : val2;
    }

    public static double sqrt(double a) {
        return Math.sqrt(a);
    }

    public static double minDouble(double val1, double val2) {
        // The NaN checks come first because val1 < val2 is false for NaN and would return val2.
        if (DoubleHelper.isNaN(val1)) {
            return Double.NaN;
        } else if (DoubleHelper.isNaN(val2)) {
            return Double.NaN;
        } else {
            return val1 < val2 ? val1 : val2;
        }
    }

    public static double maxDouble(double val1, double val2) {
        if (DoubleHelper.isNaN(val1)) {
            return Double.NaN;
        } else if (DoubleHelper.isNaN(val2)) {
            return Double.NaN;
        } else {
            return val1 > val2 ? val1 : val2;
        }
    }

    public static double floor(double a) {
        return Math.floor(a);
    }

    public static int minInt(int val1, int val2) {
        return val1 < val2 ? val1 : val2;
    }

}
