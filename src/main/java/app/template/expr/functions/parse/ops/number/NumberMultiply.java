package app.template.expr.functions.parse.ops.number;

/**
 * Product of two boxed numbers after Java numeric promotion.
 */
public class NumberMultiply {

    public static Number multiply(Number left, Number right) {
        switch (NumberRank.of(left, right)) {
            case NumberRank.INT:
                return left.intValue() * right.intValue();
            case NumberRank.LONG:
                return left.longValue() * right.longValue();
            case NumberRank.FLOAT:
                return left.floatValue() * right.floatValue();
            default:
                return left.doubleValue() * right.doubleValue();
        }
    }
}
