/*
 * Store of named objects that also supplies a Context.
 */
package config.node;

import app.pdf.lib.document.context.Context;

public interface Scope {

	void put(String key, Object value);

	Context getContext();

	Object get(String key);

}
