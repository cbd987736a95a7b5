/*
 * Compares two evaluated child values and returns a Boolean. Both children are always evaluated;
 * two nulls count as equal and exactly one null as unequal.
 */
package app.expression.node;

import app.lib.expr.functions.parse.token.Operator;
import app.expr.parse.compare.NumberEquality;

import java.util.Map;

import org.json.JSONObject;

public class EqualsNode extends OperatorNode {

	public EqualsNode() {
		super(Operator.EQ);
	}

	@Override
	public Object evaluate(Map<String, JSONObject> map) {

		Object leftObj = this.left.evaluate(map);
		Object rightObj = this.right.evaluate(map);
		if (leftObj == null && rightObj == null) {
			return Boolean.TRUE;
		}
		if (leftObj == null && rightObj != null) {
			return Boolean.FALSE;
		}
		if (leftObj != null && rightObj == null) {
			return Boolean.FALSE;
		}

		// Two Numbers go through NumberEquality instead of equals, since Integer 1 and Long 1 are
		// never equal under equals.
		if (leftObj instanceof Number && rightObj instanceof Number) {
			return NumberEquality.isEqual((Number) leftObj, (Number) rightObj);
		}

		// Any other pair falls back to the left value's equals.
		return leftObj.equals(rightObj);
	}
}
