/*
 * Evaluates a ternary expression. The condition is evaluated first, and its Boolean result picks
 * which single branch node is evaluated, so the other branch never runs. A null condition yields
 * null without touching either branch. All three children come in through setters and must be set
 * before evaluate or toExpression is called.
 */
package app.expression.node;

import expr.functions.parse.nodes.ConditionalNode;
import expr.functions.parse.nodes.ExpressionNode;
import app.lib.expr.functions.parse.token.NodeType;
import app.lib.expr.functions.parse.token.TokenType;

import java.util.Map;

import org.json.JSONObject;

public class ConditionalOperatorNode implements ConditionalNode {

	private ExpressionNode trueBranch, falseBranch;
	private ExpressionNode condition;

	@Override
	public void setFalseBranch(ExpressionNode node) {
		this.falseBranch = node;

	}

	@Override
	public void setCondition(ExpressionNode node) {
		this.condition = node;
	}

	@Override
	public void setTrueBranch(ExpressionNode node) {
		this.trueBranch = node;
	}

	@Override
	public Object evaluate(Map<String, JSONObject> map) {
		Object value = this.condition.evaluate(map);
		if (value == null) {
			return null;
		}
		// A non-null condition that is not a Boolean makes this cast throw ClassCastException.
		if ((boolean) value) {
			return this.trueBranch.evaluate(map);
		} else {
			return this.falseBranch.evaluate(map);
		}
	}

	@Override
	public String toExpression() {
		// Renders with no spaces or parentheses, e.g. a?1:2.
		return this.condition.toExpression() + "?" + this.trueBranch.toExpression() + ":" + this.falseBranch.toExpression();
	}

	@Override
	public String toString() {
		return toExpression();
	}

	@Override
	public TokenType getType() {
		return NodeType.OPERATOR_RESULT;
	}
}
