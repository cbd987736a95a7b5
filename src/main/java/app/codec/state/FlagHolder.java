package app.codec.state;

/**
 * Interface for classes that can hold and set a boolean flag.
 */

public interface FlagHolder {

	/**
	 * Encoder.encodeAll passes its flushing setting through this before delegating.
	 */
	void setFlag(boolean flag);
}
