/*
 * Computes left > right for a left operand that is a boxed number or a numeric string and a boxed
 * numeric right operand, returning a Boolean typed as Object. greaterThan picks a helper from the
 * left operand's type, and the helper picks how to unbox the right operand, so every pair is
 * compared with Java's > after binary numeric promotion. Other Number subclasses on either side
 * throw UnsupportedOperationException.
 */
package app.expr.parse.compare;

public class NumberGreaterThan {

    /**
     * An int compared with a Float is converted to float first: 16777217 becomes 16777216f, so
     * 16777217 > Float 16777216f is false.
     */
    private static Object greaterThanInt(int left, Number right) {

        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left > right.intValue();
        } else if (right instanceof Long) {
            return left > right.longValue();
        } else if (right instanceof Float) {
            return left > right.floatValue();
        } else if (right instanceof Double) {
            return left > right.doubleValue();
        } else {
            throw new UnsupportedOperationException(right.getClass().getName() + "This type of addition operation is not supported");
        }

    }

    private static Object greaterThanDouble(double left, Number right) {

        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left > right.intValue();
        } else if (right instanceof Long) {
            return left > right.longValue();
        } else if (right instanceof Float) {
            return left > right.floatValue();
        } else if (right instanceof Double) {
            return left > right.doubleValue();
        } else {
            throw new UnsupportedOperationException(right.getClass().getName() + "This type of addition operation is not supported");
        }

    }

    /**
     * Any comparison with NaN is false, and that includes a string parsed as "NaN".
     */
    private static Object greaterThanFloat(float left, Number right) {

        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left > right.intValue();
        } else if (right instanceof Long) {
            return left > right.longValue();
        } else if (right instanceof Float) {
            return left > right.floatValue();
        } else if (right instanceof Double) {
            return left > right.doubleValue();
        } else {
            throw new UnsupportedOperationException(right.getClass().getName() + "This type of addition operation is not supported");
        }

    }

    /**
     * A String left is parsed with Float.parseFloat and compared as a float, so "2.5" against
     * Integer 2 gives true. Text that does not parse throws UnsupportedOperationException, and the
     * NumberFormatException is dropped. A null left falls to the last branch and fails with
     * NullPointerException.
     */
    public static Object greaterThan(Object left, Number right) {

        // Short and Byte share the int path, and both are read through Number.intValue.
        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return greaterThanInt(((Number) left).intValue(), right);
        } else if (left instanceof Long) {
            return greaterThanLong(((Long) left).longValue(), right);
        } else if (left instanceof Float) {
            return greaterThanFloat(((Float) left).floatValue(), right);
        } else if (left instanceof Double) {
            return greaterThanDouble(((Double) left).doubleValue(), right);
        } else if (left instanceof String) {
            try {
                return greaterThanFloat(Float.parseFloat((String) left), right);
            } catch (NumberFormatException e) {
                throw new UnsupportedOperationException(left.getClass().getName() + "This type of addition operation is not supported");
            }
        } else {
            throw new UnsupportedOperationException(left.getClass().getName() + "This type of addition operation is not supported");
        }

    }

    private static Object greaterThanLong(long left, Number right) {

        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left > right.intValue();
        } else if (right instanceof Long) {
            return left > right.longValue();
        } else if (right instanceof Float) {
            return left > right.floatValue();
        } else if (right instanceof Double) {
            return left > right.doubleValue();
        } else {
            throw new UnsupportedOperationException(right.getClass().getName() + "This type of addition operation is not supported");
        }

    }

}
