/*
 * Evaluates a logical AND over two child nodes, turning each operand into a boolean via
 * ExpressionParser.isTruthy.
 */
package app.expression.node;

import java.util.Map;

import org.json.JSONObject;

import app.expr.parse.ExpressionParser;
import app.lib.expr.functions.parse.token.Operator;

public class AndNode extends OperatorNode {

    public AndNode() {
        super(Operator.DOUBLE_AMP);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> variable) {
        // Java's && short-circuits, so the right child is never evaluated when the left one is
        // falsy.
        return ExpressionParser.isTruthy(left.evaluate(variable)) &&
                ExpressionParser.isTruthy(right.evaluate(variable));
    }

    @Override
    public String toString() {
        return toExpression();
    }
}
