/*
 * Evaluates a logical OR over two child nodes, each turned into a boolean by
 * ExpressionParser.isTruthy.
 */
package app.expression.node;

import java.util.Map;

import org.json.JSONObject;

import app.expr.parse.ExpressionParser;
import app.lib.expr.functions.parse.token.Operator;

public class OrNode extends OperatorNode {

    public OrNode() {
        super(Operator.DOUBLE_BAR);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> variable) {
        // Short-circuits: a truthy left side skips evaluating the right child.
        return ExpressionParser.isTruthy(left.evaluate(variable)) ||
                ExpressionParser.isTruthy(right.evaluate(variable));
    }

    @Override
    public String toString() {
        return toExpression();
    }
}
