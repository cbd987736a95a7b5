/*
 * Stands for a separator token in the node tree: it prints its symbol and reports the separator
 * itself as its token type, but evaluate always throws UnsupportedOperationException.
 */
package app.expression.node;

import expr.functions.parse.nodes.ExpressionNode;
import app.lib.expr.functions.parse.token.Separator;
import app.lib.expr.functions.parse.token.TokenType;

import java.util.Map;

import org.json.JSONObject;

public class SeparatorNode implements ExpressionNode {
	private Separator separator;

	public SeparatorNode(Separator separator) {
		this.separator = separator;
	}

	@Override
	public Object evaluate(Map<String, JSONObject> map) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String toExpression() {
		return this.separator.getSymbol();
	}

	@Override
	public String toString() {
		return toExpression();
	}

	@Override
	public TokenType getType() {
		return this.separator;
	}
}
