/*
 * Token with a type fixed at construction and a settable text and tag; the text can be set but not
 * read back.
 */
package app.codec.state;

/**
 * Basic implementation of the Token interface.
 */

public class SimpleToken implements Token {

	private Object	tag;
	private String	text;
	private int		type;

	public SimpleToken(int type) {
		super();
		this.type = type;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public Object getTag() {
		return tag;
	}

	public int getType() {
		return type;
	}
}
