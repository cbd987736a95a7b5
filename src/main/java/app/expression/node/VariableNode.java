/*
 * Resolves a dotted path such as a.b[2].c against the JSON object stored under default_key. The
 * path is split on dots and lookupParts walks it recursively, one part per level, indexing into a
 * JSONArray when a part has brackets. Strings met before the last part are parsed as JSON so the
 * walk can continue into them, and JSONObject.NULL comes back as null.
 */
package app.expression.node;

import android.text.TextUtils;

import expr.functions.parse.nodes.ExpressionNode;
import app.lib.expr.functions.parse.token.NodeType;
import app.lib.expr.functions.parse.token.TokenType;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VariableNode implements ExpressionNode {
	private final String path;

	public VariableNode(String path) {
		this.path = path;
	}

	private Object lookupParts(String[] parts, int start, JSONObject json) {

		// A null or empty path, a walk past the last part or a missing object all end the walk
		// with null.
		if (parts == null || !(parts.length > 0) || start >= parts.length || json == null) {
			return null;
		}
		String target = parts[start];
		Object targetValue;

		int leftBracket = target.indexOf("[");
		int rightBracket = target.indexOf("]");
		// Without a well-formed bracket pair the whole part is a plain key; with one, the text
		// before the bracket names an array and the text inside must be an integer index, e.g.
		// items[1].
		if (leftBracket < 0 || rightBracket < 0 || leftBracket > rightBracket) {
			targetValue = json.opt(target);
		} else {
			String collectionName = target.substring(0, leftBracket);
			int idx;
			try {
				idx = Integer.parseInt(target.substring(leftBracket + 1, rightBracket));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return null;
			}
			Object collectionObj = json.opt(collectionName);
			if (collectionObj instanceof JSONArray) {
				targetValue = ((JSONArray) collectionObj).opt(idx);
			} else {
				targetValue = null;
				// just return null
			}
		}

		// The last part returns whatever was found, which may be a JSONArray, a JSONObject or
		// JSONObject.NULL.
		if (start == parts.length - 1) {
			return targetValue;
		}

		if (targetValue instanceof String) {
			try {
				targetValue = new JSONObject((String) targetValue);
			} catch (JSONException e) {
				// not a valid json, just ignore
				e.printStackTrace();
				// A string that is not valid JSON is returned as it is, even though path parts
				// remain.
				return targetValue;
			}
			return lookupParts(parts, start + 1, (JSONObject) targetValue);
		}
		if (targetValue instanceof JSONObject) {
			return lookupParts(parts, start + 1, (JSONObject) targetValue);
		}
		// Numbers, arrays or missing values before the end of the path yield null.
		return null;
	}

	public Object lookup(String key, JSONObject json) {
		if (TextUtils.isEmpty(key)) {
			return null;
		}
		return lookupParts(key.split("\\."), 0, json);
	}

	@Override
	public Object evaluate(Map<String, JSONObject> map) {
		Object value;
		// A null or empty map gives null without any lookup.
		if (map != null && map.size() > 0) {
			value = lookup(this.path, map.get("default_key"));
			if (value == JSONObject.NULL) {
				return null;
			}
			return value;
		}
		return null;
	}

	@Override
	public String toExpression() {
		return this.path;
	}

	@Override
	public String toString() {
		return "VariableNode [literals=" + this.path + "]";
	}

	@Override
	public TokenType getType() {
		return NodeType.VARIABLE;
	}
}
