/*
 * Abstract ResultProvider subclass adding no members; DateTime extends it.
 */
package app.util.hash;

import app.bytes.util.ResultProvider;

public abstract class OrderedValue<T> extends ResultProvider<T> {
	
	
  
}
