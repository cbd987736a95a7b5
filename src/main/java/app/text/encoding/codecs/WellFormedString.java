package app.text.encoding.codecs;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.StringUtil;

public final class WellFormedString extends CodingErrorAction2 {
	private String text;
	
	public WellFormedString() {
		this("?");
	}
	
	public WellFormedString(String value) {
		// A null value is rejected before any scan.
		if(value == null)throw new ArgumentNullException();
		//  Validate the entire input
		// High-surrogate must be followed by a low surrogate
		// Low-surrogate must be preceded by a high surrogate
		boolean bInvalid = false;
		// Single pass over the value. bInvalid is true while a high surrogate waits for its low
		// half, so a trailing lone high surrogate also throws.
		for (int i = 0; i < value.length(); i++) {
			if ((value.charAt(i) >= 0xD800) && (value.charAt(i) <= 0xDFFF)) {
				//  Its one of the surrogate pairs
				if ((value.charAt(i) >= 0xD800) && (value.charAt(i) <= 0xDBFF)) {
					// its a high surrogate
					// Make sure next is low surrogate
					if (bInvalid) {
						// AlreadyBad
						break;
					} else {
						bInvalid = true;
					}
				} else {
					// its a low surrogate, make sure previous was high
					if (bInvalid) {
						bInvalid = false;
					} else {
						bInvalid = true;
						// A low surrogate with no pending high one is final, so stop scanning.
						break;
					}
				}
			} else if (bInvalid) {
				//  Previous was a high surrogate not followed by a low one, so we're invalid
				break;
			}
		}
		if (bInvalid) {
			throw new ArgumentRangeException("String contains invalid Unicode code points.");
		}
		this.text = value;
	}
		
	@Override
	public final int getCode() {
		// Reports the replacement length, so the default "?" gives 1.
		return text.length();
	}
	@Override
	public final CharSink newSink() {
		return new ReplacementFallbackBuffer(this);
	}
	@Override
	public final boolean equals(Object obj) {
		WellFormedString that;
		if (obj instanceof WellFormedString) {
			that = (WellFormedString) obj;
		} else {
			that = null;
		}
		return that != null && StringUtil.sameValue(text, that.text);
	}
	@Override
	public final int hashCode() {
		return text.hashCode();
	}
	public final String getText() {
		return this.text;
	}
}
