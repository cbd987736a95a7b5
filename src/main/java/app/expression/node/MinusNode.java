/*
 * Subtracts the right child's value from the left's with NumberMinus.subtract; a null on either
 * side yields null, and the right child is not evaluated when the left is null.
 */
package app.expression.node;

import app.lib.expr.functions.parse.token.Operator;
import app.template.expr.functions.parse.ops.number.NumberMinus;

import java.util.Map;

import org.json.JSONObject;

public class MinusNode extends OperatorNode {

	public MinusNode() {
		super(Operator.MINUS);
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

		return NumberMinus.subtract((Number) leftObj, (Number) rightObj);
	}
}
