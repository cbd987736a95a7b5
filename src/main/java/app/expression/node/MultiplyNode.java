/*
 * Multiplies the two child values with NumberMultiply.multiply after casting both to Number;
 * either side being null yields null, checked left first so the right may never run.
 */
package app.expression.node;

import app.lib.expr.functions.parse.token.Operator;
import app.template.expr.functions.parse.ops.number.NumberMultiply;

import java.util.Map;

import org.json.JSONObject;

public class MultiplyNode extends OperatorNode {

	public MultiplyNode() {
		super(Operator.MULTI);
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

		return NumberMultiply.multiply((Number) leftObj, (Number) rightObj);
	}
}
