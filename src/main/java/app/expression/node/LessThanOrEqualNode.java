/*
 * Computes left <= right by negating NumberGreaterThan.greaterThan: for 2 and 5 greaterThan gives
 * false, so the result is true. A null on either side returns null.
 */
package app.expression.node;

import app.lib.expr.functions.parse.token.Operator;
import app.expr.parse.compare.NumberGreaterThan;

import java.util.Map;

import org.json.JSONObject;

public class LessThanOrEqualNode extends OperatorNode {

	public LessThanOrEqualNode() {
		super(Operator.LT_EQ);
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

		return !(boolean) NumberGreaterThan.greaterThan(leftNumber, (Number) rightNumber);
	}
}
