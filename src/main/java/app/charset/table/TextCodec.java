/*
 * Extends CodePageEncoding, passing 52936 to it, and hands the actual conversion to HzDecoder for
 * bytes to chars and HzEncoder for chars to bytes. Each call creates a fresh instance, so no state
 * carries from one call to the next. The public array methods check their arguments and size a
 * scratch buffer from getMaxCharCount or getMaxByteCount. They then convert into it, passing true
 * as the last argument, and copy out only the part that was written.
 */
package app.charset.table;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.text.encoding.codecs.ByteToCharDecoder;
import app.text.encoding.codecs.CharToByteEncoder;
import app.text.encoding.codecs.CodePageEncoding;

public class TextCodec extends CodePageEncoding
{
	public TextCodec()
	{
		super(52936);
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count)
	{
		if (bytes == null) throw new ArgumentNullException("bytes");
		// index may equal bytes.length when count is 0, which gives an empty range rather than an
		// exception.
		if (index < 0 || index > bytes.length) throw new ArgumentOutOfRangeException("index");
		if (count < 0 || index + count > bytes.length) throw new ArgumentOutOfRangeException("count");
		return this.createDecoder().maxCharCount(bytes, index, count, true);
	}

	@Override
	public char[] decode(byte[] bytes)
	{
		if (bytes == null) throw new ArgumentNullException("bytes");
		return this.decodeChars(bytes, 0, bytes.length);
	}

	@Override
	public int getByteCount(char[] chars, int index, int count)
	{
		if (chars == null) throw new ArgumentNullException("chars");
		if (index < 0 || index > chars.length) throw new ArgumentOutOfRangeException("index");
		if (count < 0 || count > chars.length - index) throw new ArgumentOutOfRangeException("count");
		// createNativeDecoder returns an HzEncoder, so this bound comes from the char-to-byte side
		// even though the method is named for decoding.
		return this.createNativeDecoder().maxBytesNeeded(chars, index, count, true);
	}

	@Override
	public char[] decodeChars(byte[] bytes, int index, int count)
	{
		if (bytes == null) throw new ArgumentNullException("bytes");
		if (index < 0 || bytes.length < index) throw new ArgumentOutOfRangeException("byteIndex");
		if (count < 0 || bytes.length < index + count) throw new ArgumentOutOfRangeException("byteCount");
		// Reserves count + 1 chars; 10 bytes get an 11-char buffer, and only the length that
		// decodeInto reports is copied into the returned array.
		char[] chars = new char[getMaxCharCount(count)];
		int length = decodeInto(bytes, index, count, chars, 0);
		char[] destinationArray = new char[length];
		System.arraycopy(chars, 0, destinationArray, 0, length);
		return destinationArray;
	}

	@Override
	public byte[] encodeChars(char[] chars)
	{
		if (chars == null) throw new ArgumentNullException("chars");
		return encodeRange(chars, 0, chars.length);
	}

	@Override
	public CharToByteEncoder createNativeDecoder()
	{
		return new HzEncoder();
	}

	@Override
	public int encodeInto(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
	{
		// A new encoder is created for each call, so nothing left from an earlier encodeInto
		// affects this one.
		return this.createNativeDecoder().encode(chars, charIndex, charCount, bytes, byteIndex, true);
	}

	@Override
	public int decodeInto(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
	{
		return this.createDecoder().decode(bytes, byteIndex, byteCount, chars, charIndex, true);
	}

	@Override
	public ByteToCharDecoder createDecoder()
	{
		return new HzDecoder();
	}

	@Override
	public byte[] encodeRange(char[] chars, int charIndex, int charCount)
	{
		if (chars == null) throw new ArgumentNullException("chars");
		if (charIndex < 0 || charIndex > chars.length) throw new ArgumentOutOfRangeException("charIndex");
		if (charCount < 0 || charCount > chars.length - charIndex) throw new ArgumentOutOfRangeException("charCount");
		// Reserves charCount * 4 + 6 bytes, so 3 chars reserve 18; the copy below trims the array
		// to the bytes actually written.
		byte[] bytes = new byte[getMaxByteCount(charCount)];
		int length = encodeInto(chars, charIndex, charCount, bytes, 0);
		byte[] destinationArray = new byte[length];
		System.arraycopy(bytes, 0, destinationArray, 0, length);
		return destinationArray;
	}

	@Override
	public int getMaxByteCount(int charCount)
	{
		if (charCount < 0) throw new ArgumentOutOfRangeException("charCount");
		return (charCount << 2) + 6;
	}

	@Override
	public int getMaxCharCount(int byteCount)
	{
		if (byteCount < 0) throw new ArgumentOutOfRangeException("byteCount");
		// Always one more than the byte count, so an empty input still gets a one-char buffer in
		// decodeChars.
		return byteCount + 1;
	}
}
