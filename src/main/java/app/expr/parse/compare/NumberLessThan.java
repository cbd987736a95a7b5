/*
 * Computes left < right with the same type dispatch as the greater-than comparison: the left type
 * picks a helper, the right type picks the unboxing, and Java's < applies after binary numeric
 * promotion. Strings on the left are accepted when they parse as floats. The Boolean result comes
 * back typed as Object, and unlisted Number subclasses throw UnsupportedOperationException.
 */
package app.expr.parse.compare;

public class NumberLessThan {

    private static Object lessThanInt(int left, Number right) {

        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left < right.intValue();
        } else if (right instanceof Long) {
            return left < right.longValue();
        } else if (right instanceof Float) {
            return left < right.floatValue();
        } else if (right instanceof Double) {
            return left < right.doubleValue();
        } else {
            throw new UnsupportedOperationException(right.getClass().getName() + "This type of addition operation is not supported");
        }

    }

    /**
     * Comparisons with NaN on either side give false, so a NaN left makes lessThan false for every
     * right operand.
     */
    private static Object lessThanDouble(double left, Number right) {

        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left < right.intValue();
        } else if (right instanceof Long) {
            return left < right.longValue();
        } else if (right instanceof Float) {
            return left < right.floatValue();
        } else if (right instanceof Double) {
            return left < right.doubleValue();
        } else {
            throw new UnsupportedOperationException(right.getClass().getName() + "This type of addition operation is not supported");
        }

    }

    private static Object lessThanFloat(float left, Number right) {

        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left < right.intValue();
        } else if (right instanceof Long) {
            return left < right.longValue();
        } else if (right instanceof Float) {
            return left < right.floatValue();
        } else if (right instanceof Double) {
            return left < right.doubleValue();
        } else {
            throw new UnsupportedOperationException(right.getClass().getName() + "This type of addition operation is not supported");
        }

    }

    /**
     * A String left is read with Float.parseFloat, so "-1" < Integer 0 is true. "0.1" < Double 0.1
     * is false, because 0.1f widens to a slightly larger double. Text that does not parse throws
     * UnsupportedOperationException without its NumberFormatException, and a null left fails with
     * NullPointerException in the last branch.
     */
    public static Object lessThan(Object left, Number right) {

        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return lessThanInt(((Number) left).intValue(), right);
        } else if (left instanceof Long) {
            return lessThanLong(((Long) left).longValue(), right);
        } else if (left instanceof Float) {
            return lessThanFloat(((Float) left).floatValue(), right);
        } else if (left instanceof Double) {
            return lessThanDouble(((Double) left).doubleValue(), right);
        } else if (left instanceof String) {
            try {
                return lessThanFloat(Float.parseFloat((String) left), right);
            } catch (NumberFormatException e) {
                throw new UnsupportedOperationException(left.getClass().getName() + "This type of addition operation is not supported");
            }
        } else {
            throw new UnsupportedOperationException(left.getClass().getName() + "This type of addition operation is not supported");
        }

    }

    /**
     * Against a Float the long is rounded to float: 16777219L becomes 16777220f, so 16777219L <
     * Float 16777220f is false.
     */
    private static Object lessThanLong(long left, Number right) {

        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left < right.intValue();
        } else if (right instanceof Long) {
            return left < right.longValue();
        } else if (right instanceof Float) {
            return left < right.floatValue();
        } else if (right instanceof Double) {
            return left < right.doubleValue();
        } else {
            throw new UnsupportedOperationException(right.getClass().getName() + "This type of addition operation is not supported");
        }

    }

}
