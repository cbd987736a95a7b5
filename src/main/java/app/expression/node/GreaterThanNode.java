/*
 * Tests whether the left value exceeds the right through NumberGreaterThan; either side evaluating
 * to null returns null, and the right is skipped when the left is null.
 */
package app.expression.node;

import app.lib.expr.functions.parse.token.Operator;
import app.expr.parse.compare.NumberGreaterThan;

import java.util.Map;

import org.json.JSONObject;

public class GreaterThanNode extends OperatorNode {

	public GreaterThanNode() {
		super(Operator.GT);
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

		return NumberGreaterThan.greaterThan(leftNumber, (Number) rightNumber);
	}
}
