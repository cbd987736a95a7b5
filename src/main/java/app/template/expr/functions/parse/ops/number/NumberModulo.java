package app.template.expr.functions.parse.ops.number;

/**
 * Remainder after Java numeric promotion, with the sign of the left operand: -7 % 3 gives -1.
 */
public class NumberModulo {

    public static Number modulo(Number left, Number right) {
        switch (NumberRank.of(left, right)) {
            case NumberRank.INT:
                return left.intValue() % right.intValue();
            case NumberRank.LONG:
                return left.longValue() % right.longValue();
            case NumberRank.FLOAT:
                return left.floatValue() % right.floatValue();
            default:
                return left.doubleValue() % right.doubleValue();
        }
    }
}
