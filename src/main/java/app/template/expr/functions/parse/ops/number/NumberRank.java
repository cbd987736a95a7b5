package app.template.expr.functions.parse.ops.number;

/**
 * The type that Java numeric promotion gives a pair of boxed numbers: 0 int (Integer, Short,
 * Byte), 1 long, 2 float, 3 double.
 */
final class NumberRank {

    static final int INT = 0;
    static final int LONG = 1;
    static final int FLOAT = 2;
    static final int DOUBLE = 3;

    private NumberRank() {
    }

    private static int of(Number value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return INT;
        } else if (value instanceof Long) {
            return LONG;
        } else if (value instanceof Float) {
            return FLOAT;
        } else if (value instanceof Double) {
            return DOUBLE;
        }
        throw new UnsupportedOperationException(value.getClass().getName() + "This type of operation is not supported");
    }

    static int of(Number left, Number right) {
        return Math.max(of(left), of(right));
    }
}
