/*
 * UTF-16 encoding in little- or big-endian order: encodeInto reserves and reports exactly two
 * bytes per char and hands the work to a Utf16Encoder, while counting and decoding create a fresh
 * Utf16Decoder per call with the current fallback. The constructor fixes the byte order, whether
 * getPreamble returns a byte-order mark, and whether a NullCoder or a U+FFFD StringCharSource goes
 * to setFallbacks. getString sizes its output with getCharCount and then fills it through
 * decodeBytes.
 */
package app.text.encoding.codecs;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.StringUtil;
import app.charset.table.SingleByteCoder;
import app.core.lib.port.runtime.text.encoding.decoders.Utf16Decoder;
import app.system.props.text.encoding.codecs.unicode.encoders.Utf16Encoder;

public class Utf16Encoding extends SingleByteCoder {
	private boolean bigEndian;
	private boolean emitBom3;

	public Utf16Encoding(boolean bigEndian, boolean byteOrderMark) {
		this(bigEndian, byteOrderMark, false);
	}

	public Utf16Encoding(boolean bigEndian, boolean byteOrderMark, boolean throwException) {
		// 1200 unicode, 1201 unicode big endian
		// Call the base constructor w/ our codepage number
		super(bigEndian ? 1201 : 1200);
		setFallbacks(null, throwException ? new NullCoder()
				: new StringCharSource("\uFFFD"));
		this.bigEndian = bigEndian;
		// emitBom3, not emitBom, decides whether getPreamble returns a mark; emitBom is set from
		// byte order alone.
		emitBom3 = byteOrderMark;
		// Figure out our various CodePage names
		String webName;
		boolean emitsBom;
		if (bigEndian) {
			webName = "unicodeFFFE";
			bodyName = "unicodeFFFE";
			encodingName = "Unicode (Big-Endian)";
			headerName = "unicodeFFFE";
			emitsBom = false;
		} else {
			webName = "utf-16";
			bodyName = "utf-16";
			encodingName = "Unicode";
			headerName = "utf-16";
			emitsBom = true;
		}
		emitBom = emitsBom;
		this.webName = webName;
		maxCharSize = 1200;
	}

	/**
	 * Shared by getString and decodeInto; returns the count of chars the new Utf16Decoder reports
	 * writing.
	 */
	private int decodeBytes(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
		return new Utf16Decoder(bigEndian, getEncoderFallback())
				.decodeInto(bytes, byteIndex, byteCount, chars, charIndex);
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count) {
		if (bytes == null) {
			throw new ArgumentNullException("bytes");
		}
		if (index < 0 || index > bytes.length) {
			throw new ArgumentOutOfRangeException("index", "ArgRange_Array");
		}
		if (count < 0 || count > bytes.length - index) {
			throw new ArgumentOutOfRangeException("count", "ArgRange_Array");
		}
		// Counting uses the same decoder type and fallback as decodeBytes, which getString relies
		// on to size its array.
		return new Utf16Decoder(bigEndian, getEncoderFallback()).countChars(bytes, index, count);
	}

	@Override
	public int getByteCount(char[] chars, int index, int count) {
		if (chars == null) {
			throw new ArgumentNullException("chars");
		}
		if (index < 0 || index > chars.length) {
			throw new ArgumentOutOfRangeException("index", "ArgRange_Array");
		}
		if (count < 0 || count > chars.length - index) {
			throw new ArgumentOutOfRangeException("count", "ArgRange_Array");
		}
		// 2 bytes per each char
		return count << 1;
	}

	@Override
	public String getString(byte[] bytes, int byteIndex, int byteCount) {
		// Returns before any argument checks, so a zero count yields an empty string even when
		// bytes is null or the index is out of range.
		if (byteCount == 0) {
			return StringUtil.EMPTY;
		}
		char[] chars = new char[getCharCount(bytes, byteIndex, byteCount)];
		decodeBytes(bytes, byteIndex, byteCount, chars, 0);
		return StringUtil.fromCharsOrEmpty(chars);
	}

	@Override
	public byte[] getPreamble() {
		// The little-endian mark is FF FE and the big-endian mark is FE FF; the chars cast to byte
		// give 0xFF and 0xFE.
		if (emitBom3) {
			if (bigEndian) {
				byte[] preamble = { (byte) 0xFE, (byte) 0xFF };
				return preamble;
			} else {
				byte[] preamble = { (byte) '\u00FF', (byte) '\u00FE' };
				return preamble;
			}
		} else {
			return new byte[0];
		}
	}
	@Override
	public int encodeInto(char[] characters, int charIndex, int charCount, byte[] bytes, int byteIndex) {
		if (characters == null) {
			throw new ArgumentNullException("chars");
		}
		if (bytes == null) {
			throw new ArgumentNullException("bytes");
		}
		if (charIndex < 0 || charIndex > characters.length) {
			throw new ArgumentOutOfRangeException("charIndex",
					"ArgRange_Array");
		}
		if (charCount < 0 || charCount > characters.length - charIndex) {
			throw new ArgumentOutOfRangeException("charCount",
					"ArgRange_Array");
		}
		if (byteIndex < 0 || byteIndex > bytes.length) {
			throw new ArgumentOutOfRangeException("byteIndex",
					"ArgRange_Array");
		}
		// Space check: charCount 3 needs 6 bytes, so bytes.length - byteIndex must be at least 6,
		// else Arg_InsufficientSpace is thrown before anything is written.
		int buflen = bytes.length - byteIndex;
		// Assume each char is 1 unicode char into a 2 byte output char and
		// that we get no fallbacks.
		// An empty output array is replaced by a one-byte buffer
		byte[] newBytes;
		if(bytes.length == 0){
			newBytes = new byte[1];
		}else{
			newBytes = bytes;
		}
		int byteCount = charCount << 1;
		if (buflen < byteCount) {
			throw new ArgumentRangeException("Arg_InsufficientSpace");
		}
		new Utf16Encoder(bigEndian, getDecoderFallback())
				.encodeIntoFinal(characters, charIndex, charCount, newBytes, byteIndex);
		// The returned count is the computed 2 * charCount, not a value reported by the encoder.
		return byteCount;
	}
	@Override
	public int decodeInto(byte[] bytes, int byteIndex, int byteCount, char[] characters, int charIndex) {
		return decodeBytes(bytes, byteIndex, byteCount, characters, charIndex);
	}

	@Override
	public ByteToCharDecoder createDecoder() {
		// Returns the Utf16 variant of Utf8Encoding.Utf8Codec, which wraps a Utf16Decoder with
		// this byte order.
		return new Utf8Encoding.Utf8Codec(bigEndian, getEncoderFallback());
	}
	@Override
	public int encodeString(String s, int charIndex, int charCount,byte[] bytes, int byteIndex) {
		if (s == null) {
			throw new ArgumentNullException("s");
		}
		// Converts the string to a char array and relies on encodeInto for the range and space
		// checks.
		return encodeInto(StringUtil.toCharArray(s), charIndex, charCount, bytes, byteIndex);
	}
	@Override
	public int getMaxByteCount(int charCount) {
		if (charCount < 0) {
			throw new ArgumentOutOfRangeException("charCount","Non-negative number required.");
		}
		// (charCount + 1) * 2 bytes per each char
		return (int) (charCount + 1L) << 1;
	}
	@Override
	public int getMaxCharCount(int byteCount) {
		if (byteCount < 0) {
			throw new ArgumentOutOfRangeException("byteCount","Non-negative number required.");
		}
		// byteCount/2, rounded up, plus one
		return (int) ((byteCount >> 1) + (byteCount & 1) + 1L);
	}
}
