/*
 * Stack of Token values with indexed peeking, copying, and pending and closed flags.
 */
package app.codec.state;

public interface TokenStack {

	void setPending(boolean pending);

	void setClosed(boolean closed);

	int size();

	Token peek(int index);

	TokenStack copy();

	void copyFrom(TokenStack other);

	boolean isPending();

	boolean isClosed();

	void push(Token token);

	Token pop();
}
