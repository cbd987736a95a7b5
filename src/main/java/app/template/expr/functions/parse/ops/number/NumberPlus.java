package app.template.expr.functions.parse.ops.number;

/**
 * Sum of two boxed numbers after Java numeric promotion: 1 + 2L gives 3L, 1 + 0.5f gives 1.5f.
 */
public class NumberPlus {

    public static Number add(Number left, Number right) {
        switch (NumberRank.of(left, right)) {
            case NumberRank.INT:
                return left.intValue() + right.intValue();
            case NumberRank.LONG:
                return left.longValue() + right.longValue();
            case NumberRank.FLOAT:
                return left.floatValue() + right.floatValue();
            default:
                return left.doubleValue() + right.doubleValue();
        }
    }
}
