/*
 * Keeps named values in a HashMap, so put on an existing key replaces its value, and creates the
 * Context lazily on the first getContext call, reusing it afterwards.
 */
package config.node;

import java.util.HashMap;
import app.pdf.lib.document.context.Context;

public class ScopeImpl
		implements
			Scope {

	private Context context;

	private HashMap<String, Object> variables;

	public ScopeImpl() {

		this.variables = new HashMap<>();

	}

	@Override
	public void put(String key, Object value) {
		variables.put(key, value);
	}

	@Override
	public Context getContext() {
		if (context == null)
			context = Context.create();
		return context;
	}

	@Override
	public Object get(String key) {
		return variables.get(key);
	}

}
