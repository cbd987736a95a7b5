/*
 * Computes left >= right by negating NumberLessThan.lessThan: for 3 and 3 lessThan gives false, so
 * this returns true. A null operand on either side returns null.
 */
package app.expression.node;

import app.lib.expr.functions.parse.token.Operator;
import app.expr.parse.compare.NumberLessThan;

import java.util.Map;

import org.json.JSONObject;

public class GreaterThanOrEqualNode extends OperatorNode {

	public GreaterThanOrEqualNode() {
		super(Operator.GT_EQ);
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

		return !(boolean) NumberLessThan.lessThan(leftNumber, (Number) rightNumber);
	}

}
