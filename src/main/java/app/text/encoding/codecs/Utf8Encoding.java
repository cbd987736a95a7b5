/*
 * UTF-8 encoding built on Utf8Encoder and Utf8Decoder, creating a new coder per call. The
 * constructor's throwOnInvalidBytes chooses either a reporting error action with the exception
 * fallback or a replacing action with the U+FFFD fallback, and encoderShouldEmitUTF8Identifier
 * alone decides whether getPreamble returns the byte-order mark. Utf8Codec wraps a decoder for
 * createDecoder here and for Utf16Encoding.
 */
package app.text.encoding.codecs;

import app.bytes.util.ArgumentOutOfRangeException;
import app.core.lib.port.runtime.text.encoding.decoders.CoderAdapter;
import app.core.lib.port.runtime.text.encoding.decoders.Utf16Decoder;
import app.core.lib.port.runtime.text.encoding.decoders.Utf8Decoder;
import app.system.props.text.encoding.codecs.unicode.encoders.Utf8Encoder;

public class Utf8Encoding extends CodePageEncoding {
	private boolean emitBom2;

	public Utf8Encoding() {
		this(false, false);
	}

	public Utf8Encoding(boolean encoderShouldEmitUTF8Identifier) {
		this(encoderShouldEmitUTF8Identifier, false);
	}

	public Utf8Encoding(boolean encoderShouldEmitUTF8Identifier,
			boolean throwOnInvalidBytes) {
		super(65001);
		emitBom2 = encoderShouldEmitUTF8Identifier;
		CodingErrorAction2 cea;
		DecoderFallback df;

		if (throwOnInvalidBytes) {
			cea = CodingErrorAction2.report();
			df = DecoderFallback.getExceptionFallback();
		} else {
			cea = CodingErrorAction2.replace();
			df = DecoderFallback.getReplacementFallback();
		}
		setFallbacks(cea, df);
		headerName = "utf-8";
		bodyName = "utf-8";
		webName = "utf-8";
		encodingName = "Unicode (UTF-8)";
		// emitBom and hasPreamble are set regardless of the constructor flags; getPreamble
		// consults emitBom2 instead.
		emitBom = true;
		hasPreamble = true;
		browserDisplay = true;
		browserSave = true;
		maxCharSize = 1200;
	}

	@Override
	public int getCharCount(byte[] buffer, int index, int count) {
		return new Utf8Decoder(getEncoderFallback()).countChars(buffer, index,
				count);
	}

	@Override
	public int getByteCount(char[] buffer, int index, int count) {
		return new Utf8Encoder(getDecoderFallback()).encodeFinal(buffer, index,
				count);
	}

	@Override
	public byte[] getPreamble() {
		if (emitBom2) {
			// EF BB BF is the UTF-8 encoding of U+FEFF.
			byte[] preamble = { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF };
			return preamble;
		} else {
			return new byte[0];
		}
	}

	@Override
	public boolean equals(Object obj) {
		Utf8Encoding that;
		if (obj instanceof Utf8Encoding) {
			that = (Utf8Encoding) obj;
		} else {
			that = null;
		}
		return that != null
				&& (codePage == that.codePage)
				&& (this.emitBom2 == that.emitBom2)
				&& this.getEncoderFallback().equals(that.getEncoderFallback())
				&& this.getDecoderFallback().equals(that.getDecoderFallback());
	}

	@Override
	public int hashCode() {
		// emitBom2 and the fallbacks are left out of the hash, so instances that equals tells
		// apart may share a hash code, which the hashCode contract allows.
		return super.hashCode();
	}

	@Override
	public int encodeInto(char[] characters, int charIndex, int charCount,
			byte[] bytes, int byteIndex) {
		return new Utf8Encoder(getDecoderFallback()).encodeIntoFinal(
				characters, charIndex, charCount, bytes, byteIndex);
	}

	@Override
	public int decodeInto(byte[] bytes, int byteIndex, int byteCount,
			char[] characters, int charIndex) {
		return new Utf8Decoder(getEncoderFallback()).decodeInto(bytes,
				byteIndex, byteCount, characters, charIndex);
	}

	@Override
	public ByteToCharDecoder createDecoder() {
		return new Utf8Codec(getEncoderFallback());
	}

	@Override
	public int getMaxByteCount(int charCount) {
		if (charCount < 0) {
			throw new ArgumentOutOfRangeException("charCount",
					"Non-negative number required.");
		}
		// Example: 2 chars give (2 + 1) * 3 = 9 bytes.
		charCount = (charCount + 1) * 3;
		return charCount;
	}

	@Override
	public int getMaxCharCount(int byteCount) {
		if (byteCount < 0) {
			throw new ArgumentOutOfRangeException("byteCount",
					"Non-negative number required.");
		}
		// One char per byte plus one, e.g. 4 bytes give 5 chars.
		return byteCount + 1;
	}

	static class Utf8Codec extends CoderAdapter {
		protected Utf8Codec(DecoderFallback fallback) {
			super(new Utf8Decoder(fallback));
		}

		/**
		 * This overload wraps a Utf16Decoder instead and is the one Utf16Encoding.createDecoder
		 * uses.
		 */
		public Utf8Codec(boolean bigEndian, DecoderFallback fallback) {
			super(new Utf16Decoder(bigEndian, fallback));
		}
	}
}
