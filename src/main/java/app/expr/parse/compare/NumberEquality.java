/*
 * Tests two boxed numbers for equality by value across Integer, Short, Byte, Long, Float and
 * Double. isEqual picks a helper from the left operand's type, and that helper unboxes the right
 * operand by its own type, so each pair is compared with Java's == after binary numeric promotion.
 * Any other Number subclass on either side throws UnsupportedOperationException.
 */
package app.expr.parse.compare;

public class NumberEquality {

    private static boolean equalsInt(int left, Number right) {

        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left == right.intValue();
        } else if (right instanceof Long) {
            return left == right.longValue();
        } else if (right instanceof Float) {
            return left == right.floatValue();
        } else if (right instanceof Double) {
            return left == right.doubleValue();
        } else {
            throw new UnsupportedOperationException(right.getClass().getName() + "This type of addition operation is not supported");
        }

    }

    private static boolean equalsDouble(double left, Number right) {

        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left == right.intValue();
        } else if (right instanceof Long) {
            return left == right.longValue();
        } else if (right instanceof Float) {
            return left == right.floatValue();
        } else if (right instanceof Double) {
            return left == right.doubleValue();
        } else {
            throw new UnsupportedOperationException(right.getClass().getName() + "This type of addition operation is not supported");
        }

    }

    /**
     * A float compared with a double is widened first, so Float 0.1f and Double 0.1 are not equal,
     * because 0.1f widens to a slightly different double.
     */
    private static boolean equalsFloat(float left, Number right) {

        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left == right.intValue();
        } else if (right instanceof Long) {
            return left == right.longValue();
        } else if (right instanceof Float) {
            return left == right.floatValue();
        } else if (right instanceof Double) {
            return left == right.doubleValue();
        } else {
            throw new UnsupportedOperationException(right.getClass().getName() + "This type of addition operation is not supported");
        }

    }

    /**
     * Mixed types compare by value, so Integer 1 and Double 1.0 are equal, while NaN is never
     * equal to anything, itself included. A null operand falls through to an else branch and fails
     * there with NullPointerException from getClass.
     */
    public static boolean isEqual(Number left, Number right) {

        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return equalsInt(left.intValue(), right);
        } else if (left instanceof Long) {
            return equalsLong(left.longValue(), right);
        } else if (left instanceof Float) {
            return equalsFloat(left.floatValue(), right);
        } else if (left instanceof Double) {
            return equalsDouble(left.doubleValue(), right);
        } else {
            throw new UnsupportedOperationException(left.getClass().getName() + "This type of addition operation is not supported");
        }

    }

    /**
     * Against a Float the long is converted to float and can lose digits: 16777217L rounds to
     * 16777216f and so equals Float 16777216f.
     */
    private static boolean equalsLong(long left, Number right) {

        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left == right.intValue();
        } else if (right instanceof Long) {
            return left == right.longValue();
        } else if (right instanceof Float) {
            return left == right.floatValue();
        } else if (right instanceof Double) {
            return left == right.doubleValue();
        } else {
            throw new UnsupportedOperationException(right.getClass().getName() + "This type of addition operation is not supported");
        }

    }

}
