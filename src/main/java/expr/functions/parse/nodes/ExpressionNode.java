/*
 * Contract for every node: evaluate against named JSON objects, render back to text, report its
 * token type.
 */
package expr.functions.parse.nodes;

import app.lib.expr.functions.parse.token.TokenType;

import java.util.Map;

import org.json.JSONObject;

public interface ExpressionNode {
	TokenType getType();
	Object evaluate(Map<String, JSONObject> map);
	String toExpression();
}
