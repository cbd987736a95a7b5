/*
 * Holds a numeric literal parsed once in the constructor and returned unchanged by evaluate.
 */
package app.expression.node;

import expr.functions.parse.nodes.ExpressionNode;
import app.lib.expr.functions.parse.token.NodeType;
import app.lib.expr.functions.parse.token.TokenType;

import java.util.Map;

import org.json.JSONObject;

public class NumberNode implements ExpressionNode {
	private Number d;

	public NumberNode(String token) {

		// A dot selects Float, widened to Double only when the Float overflows to infinity, e.g.
		// 3.5e39; without a dot Integer is tried, falling back to Long past int range, e.g.
		// 3000000000.
		int dotPos = token.indexOf('.');
		if (dotPos > -1) {
			this.d = Float.valueOf(token);
			if (Float.isInfinite(this.d.floatValue())) {
				this.d = Double.valueOf(token);
			}
		} else {
			try {
				this.d = Integer.valueOf(token);
			} catch (NumberFormatException e) {
				this.d = Long.valueOf(token);
			}
		}
	}

	@Override
	public Object evaluate(Map<String, JSONObject> map) {

		return this.d;

	}

	@Override
	public String toExpression() {
		return this.d.toString();
	}

	@Override
	public String toString() {
		return toExpression();
	}

	@Override
	public TokenType getType() {
		return NodeType.NUMBER;
	}
}
