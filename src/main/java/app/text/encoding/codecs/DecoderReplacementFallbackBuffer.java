/*
 * Replays a fixed replacement string, taken from a StringCharSource, one char at a time once
 * fallback() arms it; getRemaining and getNextChar read the shared active/position state, and
 * reset() disarms the buffer for its next use.
 */
package app.text.encoding.codecs;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;

public final class DecoderReplacementFallbackBuffer extends EncoderFallbackBuffer {
	private boolean active;
	private String replacement;
	private int position;
	
	public DecoderReplacementFallbackBuffer(StringCharSource source) {
		if (source == null) {
			throw new ArgumentNullException("fallback");
		}
		replacement = source.getText();
		position = 0;
	}
	
	@Override
	public final int getRemaining() {
		return active ? replacement.length() - position : 0;
	}
	@Override
	public final boolean fallback(byte[] bytesUnknown, int index) {
		if (bytesUnknown == null) {
			throw new ArgumentNullException("bytesUnknown");
		}
		// A second fallback while replacement chars are still unread is rejected; once every char
		// has been read getRemaining is 0, so fallback may rearm without reset.
		if (active && (getRemaining() != 0)) {
			throw new ArgumentRangeException("Reentrant Fallback method invocation occured. It might be because either this FallbackBuffer is incorrectly shared by multiple threads, invoked inside Encoding recursively, or Reset invocation is forgotten.");
		}
		if (index < 0 || bytesUnknown.length < index) {
			throw new ArgumentOutOfRangeException("index");
		}
		active = true;
		position = 0;
		// An empty replacement arms the buffer but reports false, meaning there are no chars to
		// emit.
		return replacement.length() > 0;
	}
	@Override
	public final char getNextChar() {
		if (!active) {
			return (char) 0;
		}
		if (position >= replacement.length()) {
			return (char) 0;
		}
		return replacement.charAt(position++);
	}
	@Override
	public final void reset() {
		active = false;
		position = 0;
	}
}
