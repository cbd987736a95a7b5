/*
 * Adds two values, or concatenates them when either is a String, e.g. 'a' and 3 give a3. A null on
 * either side yields null.
 */
package app.expression.node;

import app.lib.expr.functions.parse.token.Operator;
import app.template.expr.functions.parse.ops.number.NumberPlus;

import java.util.Map;

import org.json.JSONObject;

public class PlusNode extends OperatorNode {
	/**
	 * Each thread gets its own reused StringBuilder, so concurrent evaluations never share a
	 * buffer.
	 */
	private static final ThreadLocal<StringBuilder> builderCache = new ThreadLocal<StringBuilder>() {
		@Override
		protected StringBuilder initialValue() {
			return newBuilder();
		}

		protected StringBuilder newBuilder() {
			return new StringBuilder();
		}
	};

	public PlusNode() {
		super(Operator.PLUS);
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
		if (leftObj instanceof String || rightObj instanceof String) {
			StringBuilder builder = builderCache.get();
			builder.append(leftObj);
			builder.append(rightObj);

			String result = builder.toString();

			// Clearing after toString leaves the cached builder empty for this thread's next
			// concatenation.
			builder.setLength(0);
			return result;
		}
		return NumberPlus.add((Number) leftObj, (Number) rightObj);
	}
}
