package app.text.encoding.codecs;

import app.bytes.util.ArgumentOutOfRangeException;
import app.core.lib.port.runtime.text.encoding.decoders.Utf32Decoder;
import app.system.props.text.encoding.codecs.unicode.encoders.Utf32Encoder;

/**
 * UTF-32 in either byte order: code page 12000 (little-endian) or 12001 (big-endian).
 */
public class Utf32Encoding extends CodePageEncoding {
	private boolean bigEndian;
	private boolean emitBom2;

	public Utf32Encoding(boolean bigEndian, boolean byteOrderMark) {
		super(bigEndian ? 12001 : 12000);
		this.bigEndian = bigEndian;
		// Only this flag decides the preamble.
		emitBom2 = byteOrderMark;
		if (bigEndian) {
			webName = "utf-32BE";
			bodyName = "utf-32BE";
			headerName = "utf-32BE";
			encodingName = "Unicode (UTF-32 Big-Endian)";
		} else {
			webName = "utf-32";
			bodyName = "utf-32";
			headerName = "utf-32";
			encodingName = "Unicode (UTF-32)";
		}
	}

	public Utf32Encoding(boolean bigEndian, boolean byteOrderMark, boolean throwOnInvalidCharacters) {
		this(bigEndian, byteOrderMark);
		// Strict mode reports bad input and uses the exception fallback instead of U+FFFD.
		if (throwOnInvalidCharacters) {
			setFallbacks(CodingErrorAction2.report(), DecoderFallback.getExceptionFallback());
		}
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count) {
		return new Utf32Decoder(bigEndian, getEncoderFallback()).countChars(bytes, index, count);
	}

	@Override
	public int getByteCount(char[] chars, int index, int count) {
		return new Utf32Encoder(bigEndian, getDecoderFallback()).encodeFinal(chars, index, count);
	}

	@Override
	public int encodeInto(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
		return new Utf32Encoder(bigEndian, getDecoderFallback())
				.encodeIntoFinal(chars, charIndex, charCount, bytes, byteIndex);
	}

	@Override
	public int decodeInto(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
		return new Utf32Decoder(bigEndian, getEncoderFallback())
				.decodeInto(bytes, byteIndex, byteCount, chars, charIndex);
	}

	@Override
	public byte[] getPreamble() {
		if (!emitBom2) {
			return new byte[0];
		}
		// 00 00 FE FF for big-endian and FF FE 00 00 for little-endian.
		if (bigEndian) {
			return new byte[] { 0, 0, (byte) 0xFE, (byte) 0xFF };
		}
		return new byte[] { (byte) 0xFF, (byte) 0xFE, 0, 0 };
	}

	@Override
	public int getMaxByteCount(int charCount) {
		if (charCount < 0) {
			throw new ArgumentOutOfRangeException("charCount", "Non-negative number required.");
		}
		// Four bytes per char plus one char of slack.
		return (charCount + 1) * 4;
	}

	@Override
	public int getMaxCharCount(int byteCount) {
		if (byteCount < 0) {
			throw new ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
		}
		// A code point may become a surrogate pair, so up to two chars per four bytes, plus one.
		return byteCount / 2 + 2;
	}
}
