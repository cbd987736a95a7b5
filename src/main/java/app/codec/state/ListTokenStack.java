/*
 * Keeps tokens on an ArrayStack along with two independent flags, pending and closed. peek indexes
 * from the top, so 0 is the most recently pushed element. copy moves rather than duplicates: the
 * new stack takes the tokens and this one is emptied.
 */
package app.codec.state;

import app.collections.buffer.ArrayStack;

/**
 * A token stack implementation backed by an ArrayStack.
 */

public class ListTokenStack implements TokenStack {

	private ArrayStack tokens = new ArrayStack();

	private boolean pending;
	private boolean closed;

	public ListTokenStack() {
	}

	public ListTokenStack(TokenStack other) {
		this();
		this.copyFrom(other);
	}

	public void setPending(boolean pending) {
		this.pending = pending;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	public int size() {
		return tokens.size();
	}

	public Token peek(int index) {
		// Each peek copies the whole stack into a new array, so cost grows with size.
		Token[] array = new Token[tokens.size()];
		tokens.toArray(array);
		return array[size() - 1 - index];
	}

	public TokenStack copy() {
		TokenStack result = new ListTokenStack(this);
		// Clearing after the copy constructor leaves the returned stack as the sole holder of the
		// tokens.
		tokens.clear();
		return result;
	}

	public void copyFrom(TokenStack other) {
		clearTokens();
		for (int i = 0; i < other.size(); i++) {
			push(other.peek(i));
		}
	}

	public boolean isPending() {
		return pending;
	}

	public boolean isClosed() {
		return closed;
	}

	public void push(Token token) {
		tokens.push(token);
	}

	public Token pop() {
		return (Token)tokens.pop();
	}

	public void clearTokens() {
		tokens.clear();
	}
}
