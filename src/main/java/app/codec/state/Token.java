package app.codec.state;

/**
 * A typed token carrying a text and an optional tag.
 */

public interface Token {

	void setText(String text);

	void setTag(Object tag);

	Object getTag();

	/**
	 * Returns the type given at creation; this interface offers no setter for it.
	 */
	int getType();
}
