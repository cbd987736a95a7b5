/*
 * Marker type whose private constructor makes EMPTY its only instance.
 */
package app.bytes.util;

public class Sentinel {

	public static final Sentinel EMPTY = new Sentinel();

	private Sentinel() {
	}
}
