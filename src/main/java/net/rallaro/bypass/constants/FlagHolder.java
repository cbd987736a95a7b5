/*
 * Exposes a boolean and an int read-only; nothing here assigns them, so they read false and 0.
 */
package net.rallaro.bypass.constants;

public class FlagHolder {

	private boolean flag;
	private int value;
	
	public boolean flag() {
		return this.flag;
	}
	
	public int value() {
		return this.value;
	}
}
