/*
 * Adds setters for the condition and both branches of a ternary node.
 */
package expr.functions.parse.nodes;

public interface ConditionalNode extends ExpressionNode {

	void setFalseBranch(ExpressionNode node);

	void setCondition(ExpressionNode node);

	void setTrueBranch(ExpressionNode node);
}
