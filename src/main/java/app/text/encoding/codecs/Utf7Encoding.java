/*
 * UTF-7 encoding that routes counting and decoding through Base64Decoder and encoding and byte
 * counting through Base64Encoder, creating one per call. The constructor installs
 * Utf7DecoderFallback as the encoder-side fallback, which those decoders receive; its buffer turns
 * one unknown byte into the char with that byte's unsigned value. allowOptionals is passed to
 * every Base64Encoder and takes part in equals and hashCode.
 */
package app.text.encoding.codecs;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;
import app.core.lib.port.runtime.text.encoding.decoders.Base64Decoder;
import app.system.props.text.encoding.codecs.unicode.encoders.Base64Encoder;

public class Utf7Encoding extends CodePageEncoding {
	private boolean allowOptionals;

	/**
	 * remaining is -1 when idle, 1 once a fallback is armed, and drops by one on each getNextChar
	 * read.
	 */
	static final class Utf7DecoderFallbackBuffer extends EncoderFallbackBuffer {
		private char fallbackChar;
		private int remaining;
		private int unknownCount;

		private Utf7DecoderFallbackBuffer() {
			fallbackChar = 0;
			remaining = -1;
		}

		/**
		 * The byte argument is not used; this constructor only delegates to the private one.
		 */
		Utf7DecoderFallbackBuffer(byte gateway) {
			this();
		}

		@Override
		public final int getRemaining() {
			int temp = remaining;
			if (temp > 0) {
				return temp;
			} else {
				return 0;
			}
		}

		@Override
		public final boolean fallback(byte[] bytesUnknown, int index) {
			if (bytesUnknown == null) {
				throw new ArgumentNullException("bytesUnknown");
			}
			if (index < 0 || bytesUnknown.length < index) {
				throw new ArgumentOutOfRangeException("index");
			}
			// A remaining of 0 or more means a fallback was armed and not reset; reading the one
			// char leaves 0, which still blocks this call until reset() or another read.
			if (remaining >= 0) {
				throw new ArgumentRangeException(
						"[UTF7DecoderFallbackBuffer.Fallback] Can't have recursive fallbacks");
			}

			// Only a single unknown byte is accepted
			if (bytesUnknown.length != 1) {
				throw new ArgumentRangeException(
						"[UTF7DecoderFallbackBuffer.Fallback] Only possible fallback case should be 1 unknown byte");
			}
			// Masking gives the unsigned value, e.g. byte -1 becomes char 255; a zero byte returns
			// false and leaves the buffer idle.
			fallbackChar = (char) (bytesUnknown[0] & 0xFF);
			if (fallbackChar == 0) {
				return false;
			}
			remaining = 1; // 1 char in fallback
			unknownCount = 1;
			return true;
		}

		@Override
		public final char getNextChar() {
			// Trace: remaining 1 returns fallbackChar and leaves 0; the next call returns 0 and
			// leaves -1.
			return (remaining-- > 0) ? fallbackChar : (char) 0;
		}

		@Override
		public final void reset() {
			remaining = -1;
		}
	}

	static final class Utf7DecoderFallback extends DecoderFallback {
		private Utf7DecoderFallback() {
		}

		Utf7DecoderFallback(byte gateway) {
			this();
		}

		@Override
		public final int getMaxCharCount() {
			// Matches the buffer, which yields one char per fallback.
			return 1;
		}

		@Override
		public final EncoderFallbackBuffer createFallbackBuffer() {
			return new Utf7DecoderFallbackBuffer((byte) 0);
		}
	}

	public Utf7Encoding() {
		this(false);
	}

	public Utf7Encoding(boolean allowOptional) {
		super(65000);
		allowOptionals = allowOptional;
		bodyName = "utf-7";
		encodingName = "Unicode (UTF-7)";
		headerName = "utf-7";
		browserDisplay = true;
		browserSave = true;
		webName = "utf-7";
		maxCharSize = 1200;
		// Use our own decoder to get the fallback members
		setEncoderFallback(new Utf7DecoderFallback((byte) 0));
	}

	@Override
	public int getCharCount(byte[] buffer, int index, int count) {
		return new Base64Decoder(getEncoderFallback()).countChars(buffer,
				index, count);
	}

	@Override
	public int getByteCount(char[] buffer, int index, int count) {
		return new Base64Encoder(allowOptionals, getDecoderFallback())
				.encodeFinal(buffer, index, count);
	}

	@Override
	public boolean equals(Object obj) {
		Utf7Encoding that;
		if (obj instanceof Utf7Encoding) {
			that = (Utf7Encoding) obj;
		} else {
			that = null;
		}
		return that != null && allowOptionals == that.allowOptionals
				&& getDecoderFallback().equals(that.getDecoderFallback())
				&& getEncoderFallback().equals(that.getEncoderFallback());
	}

	@Override
	public int hashCode() {
		int hash = super.hashCode();
		// Negating keeps instances that differ only in allowOptionals apart, while instances with
		// equal flags and equal base hashes still hash alike.
		return allowOptionals ? -hash : hash;
	}

	@Override
	public int encodeInto(char[] characters, int charIndex, int charCount,
			byte[] bytes, int byteIndex) {
		return new Base64Encoder(allowOptionals, getDecoderFallback())
				.encodeIntoFinal(characters, charIndex, charCount, bytes,
						byteIndex);
	}

	@Override
	public int decodeInto(byte[] bytes, int byteIndex, int byteCount,
			char[] characters, int charIndex) {
		return new Base64Decoder(getEncoderFallback()).decodeInto(bytes,
				byteIndex, byteCount, characters, charIndex);
	}

	@Override
	public ByteToCharDecoder createDecoder() {
		return new DomException.NodeList2(getEncoderFallback(),
				(byte) 0);
	}

	@Override
	public int getMaxByteCount(int charCount) {
		if (charCount < 0) {
			throw new ArgumentOutOfRangeException("charCount",
					"Non-negative number required.");
		}
		// Example: 4 chars give 4 * 3 + 2 = 14 bytes.
		charCount *= 3;
		return charCount+2;
	}

	@Override
	public int getMaxCharCount(int byteCount) {
		if (byteCount < 0) {
			throw new ArgumentOutOfRangeException("byteCount",
					"Non-negative number required.");
		}
		// A zero byte count still reports room for one char; otherwise one char per byte, e.g. 10
		// bytes give 10.
		return (byteCount == 0) ? 1 : byteCount;
	}
}
