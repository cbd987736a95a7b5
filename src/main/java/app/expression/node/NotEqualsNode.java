/*
 * Inverts each outcome of the equality check: two nulls give false, exactly one null gives true,
 * Numbers are compared through NumberEquality and other values through equals. Both children are
 * always evaluated.
 */
package app.expression.node;

import app.lib.expr.functions.parse.token.Operator;
import app.expr.parse.compare.NumberEquality;

import java.util.Map;

import org.json.JSONObject;

public class NotEqualsNode extends OperatorNode {

	public NotEqualsNode() {
		super(Operator.NOT_EQ);
	}

	@Override
	public Object evaluate(Map<String, JSONObject> map) {

		Object leftObj = this.left.evaluate(map);
		Object rightObj = this.right.evaluate(map);
		if (leftObj == null && rightObj == null) {
			return Boolean.FALSE;
		}
		if (leftObj == null && rightObj != null) {
			return Boolean.TRUE;
		}
		if (leftObj != null && rightObj == null) {
			return Boolean.TRUE;
		}

		if (leftObj instanceof Number && rightObj instanceof Number) {
			return !NumberEquality.isEqual((Number) leftObj, (Number) rightObj);
		}

		return !leftObj.equals(rightObj);
	}
}
