/*
 * Token that only records which operator the scanner saw; it cannot be evaluated, and its type is
 * the operator itself, so parsing code can test it with Operator checks.
 */
package app.expression.node;

import java.util.Map;

import org.json.JSONObject;

import expr.functions.parse.nodes.ExpressionNode;
import app.lib.expr.functions.parse.token.Operator;
import app.lib.expr.functions.parse.token.TokenType;

/***
 * Placeholder node
 */
public class OperatorNode2 implements ExpressionNode{

    private final Operator operator;

    public OperatorNode2(Operator operator) {
        this.operator = operator;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> variable) {
        // Always throws, so a tree that still holds this token cannot be evaluated.
        throw new UnsupportedOperationException();
    }

    @Override
    public String toExpression() {
        return operator.getSymbol();
    }

    @Override
    public String toString() {
        return toExpression();
    }

    @Override
    public TokenType getType() {
        return operator;
    }

}
