package app.expression.engine.core.branch;

import org.json.JSONObject;

/**
 * Makes an evaluable expression from its source text.
 */
public interface Branch {

	Expression create(String expression);

	interface Expression {
		/**
		 * Evaluates against one JSON data object.
		 */
		Object evaluate(JSONObject data);
	}
}
