/*
 * Tests left < right through NumberLessThan, returning null instead of a Boolean once either
 * operand is null; the right child is skipped when the left is null.
 */
package app.expression.node;

import app.lib.expr.functions.parse.token.Operator;
import app.expr.parse.compare.NumberLessThan;

import java.util.Map;

import org.json.JSONObject;

public class LessThanNode extends OperatorNode {

	public LessThanNode() {
		super(Operator.LT);
	}

	@Override
	public Object evaluate(Map<String, JSONObject> map) {
		Object leftNumber = this.left.evaluate(map);
		if (leftNumber == null) {
			return null;
		}
		Object rightNumber = this.right.evaluate(map);
		if (rightNumber == null) {
			return null;
		}

		return NumberLessThan.lessThan(leftNumber, (Number) rightNumber);
	}

}
