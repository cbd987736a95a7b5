/*
 * Holds a string literal, which evaluate returns as is.
 */
package app.expression.node;

import expr.functions.parse.nodes.ExpressionNode;
import app.lib.expr.functions.parse.token.NodeType;
import app.lib.expr.functions.parse.token.TokenType;

import java.util.Map;

import org.json.JSONObject;

public class StringNode implements ExpressionNode {
	private final String token;

	public StringNode(String token) {
		this.token = token;
	}

	@Override
	public Object evaluate(Map<String, JSONObject> map) {
		return this.token;
	}

	@Override
	public String toExpression() {
		// Wraps the raw token in single quotes, e.g. abc renders as 'abc'.
		return "'" + this.token + "'";
	}

	@Override
	public String toString() {
		return toExpression();
	}

	@Override
	public TokenType getType() {
		return NodeType.STRING;
	}

}
