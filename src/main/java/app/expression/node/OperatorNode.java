/*
 * Base for binary operator nodes: holds the operator and both children, which subclasses read in
 * evaluate. setLeft and setRight must both be called before evaluating or rendering.
 */
package app.expression.node;

import expr.functions.parse.nodes.ExpressionNode;
import app.lib.expr.functions.parse.token.NodeType;
import app.lib.expr.functions.parse.token.Operator;
import app.lib.expr.functions.parse.token.TokenType;

public abstract class OperatorNode implements ExpressionNode {

	protected Operator o;
	protected ExpressionNode left, right;

	protected OperatorNode(Operator o) {
		this.o = o;
	}

	public void setLeft(ExpressionNode left) {
		this.left = left;
	}

	public void setRight(ExpressionNode right) {
		this.right = right;
	}

	@Override
	public TokenType getType() {
		return NodeType.OPERATOR_RESULT;
	}

	@Override
	public String toExpression() {
		// The symbol is placed between the children with no spaces or parentheses, e.g. a+b.
		return this.left.toExpression() + this.o.getSymbol() + this.right.toExpression();
	}

	@Override
	public String toString() {
		return toExpression();
	}
}
