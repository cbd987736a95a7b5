/*
 * Divides the left child's value by the right's with NumberDivision.divide, casting both to
 * Number; a null left returns null before the right child is evaluated.
 */
package app.expression.node;

import app.lib.expr.functions.parse.token.Operator;
import app.template.expr.functions.parse.ops.number.NumberDivision;

import java.util.Map;

import org.json.JSONObject;

public class DivisionNode extends OperatorNode {

	public DivisionNode() {
		super(Operator.DIVISION);
	}

	@Override
	public Object evaluate(Map<String, JSONObject> map) {

		Object leftObj = this.left.evaluate(map);
		if (leftObj == null) {
			return null;
		}
		Object rightObj = this.right.evaluate(map);
		if (rightObj == null) {
			return null;
		}

		return NumberDivision.divide((Number) leftObj, (Number) rightObj);
	}
}
