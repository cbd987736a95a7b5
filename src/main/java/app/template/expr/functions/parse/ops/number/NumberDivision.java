package app.template.expr.functions.parse.ops.number;

/**
 * Quotient after Java numeric promotion: two integers divide as integers (7 / 2 gives 3, and a
 * zero divisor throws ArithmeticException); a float or double operand gives a fractional result.
 */
public class NumberDivision {

    public static Number divide(Number left, Number right) {
        switch (NumberRank.of(left, right)) {
            case NumberRank.INT:
                return left.intValue() / right.intValue();
            case NumberRank.LONG:
                return left.longValue() / right.longValue();
            case NumberRank.FLOAT:
                return left.floatValue() / right.floatValue();
            default:
                return left.doubleValue() / right.doubleValue();
        }
    }
}
