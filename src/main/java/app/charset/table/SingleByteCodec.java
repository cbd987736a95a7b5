/*
 * Base for codecs in which each char becomes one byte and each byte one char. Subclasses supply
 * encodeChar and decodeChar, while this class validates array ranges and loops over them. Because
 * lengths match one to one, the count methods return their input count and the copy loops advance
 * source and destination indexes in lockstep.
 */
package app.charset.table;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;
import app.text.encoding.codecs.CodePageEncoding;

public abstract class SingleByteCodec extends CodePageEncoding
{
    public SingleByteCodec(int codePage)
    {
        super(codePage);
    }

    /**
     * Each call handles exactly one element; encodeInto and decodeInto rely on this to make the
     * output length equal the input length.
     */
    protected abstract byte encodeChar(char c);
    protected abstract char decodeChar(byte b);

    @Override
    public int getByteCount(char[] chars, int charIndex, int charCount)
    {
        if (chars == null)
        {
            throw new ArgumentNullException("chars");
        }
        if (charIndex < 0 || charIndex > chars.length)
        {
            throw new ArgumentOutOfRangeException("charIndex");
        }
        if (charCount < 0 || charCount > chars.length - charIndex)
        {
            throw new ArgumentOutOfRangeException("charCount");
        }
        // The checks above already bound charCount by chars.length - charIndex, so this minimum
        // always equals charCount: for 5 chars read from index 2 with count 3, both sides are 3.
        return Math.min(chars.length - charIndex, charCount);
    }

    @Override
    public int getCharCount(byte[] bytes, int byteIndex, int byteCount)
    {
        if (bytes == null)
        {
            throw new ArgumentNullException("bytes");
        }
        if (byteIndex < 0 || byteIndex > bytes.length)
        {
            throw new ArgumentOutOfRangeException("index");
        }
        if (byteCount < 0 || byteCount > bytes.length - byteIndex)
        {
            throw new ArgumentOutOfRangeException("count");
        }
        // One char per byte, so the checked count is the answer; a zero count at byteIndex equal
        // to bytes.length passes and returns 0.
        return byteCount;
    }

    @Override
    public int encodeInto(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
    {
        if (chars == null)
        {
            throw new ArgumentNullException("chars");
        }
        if (bytes == null)
        {
            throw new ArgumentNullException("bytes");
        }
        if (charIndex < 0 || charIndex > chars.length)
        {
            throw new ArgumentOutOfRangeException("charIndex");
        }
        if (charCount < 0 || charCount > chars.length - charIndex)
        {
            throw new ArgumentOutOfRangeException("charCount");
        }
        if (byteIndex < 0 || byteIndex > bytes.length)
        {
            throw new ArgumentOutOfRangeException("byteIndex");
        }
        // Room for all charCount bytes is checked before any write, so on failure the output is
        // left untouched: 4 bytes starting at index 3 leave room for 1, and a count of 2 throws.
        if (bytes.length - byteIndex < charCount)
        {
            throw new ArgumentRangeException("byteIndex");
        }
        
        // Local copies keep the parameters intact for the return value; the post-decrement runs
        // the loop body exactly charCount times, and not at all for 0.
        int _charCount = charCount;
        int _charIndex = charIndex;
        int _byteIndex = byteIndex;
        while (_charCount-- > 0)
        {
            bytes[_byteIndex++] = encodeChar(chars[_charIndex++]);
        }
        return charCount;
    }

    @Override
    public int decodeInto(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
    {
        if (bytes == null)
        {
            throw new ArgumentNullException("bytes");
        }
        if (chars == null)
        {
            throw new ArgumentNullException("chars");
        }
        if (byteIndex < 0 || byteIndex > bytes.length)
        {
            throw new ArgumentOutOfRangeException("byteIndex");
        }
        if (byteCount < 0 || byteCount > bytes.length - byteIndex)
        {
            throw new ArgumentOutOfRangeException("byteCount");
        }
        if (charIndex < 0 || charIndex > chars.length)
        {
            throw new ArgumentOutOfRangeException("charIndex");
        }
        // The same up-front room check as in encodeInto, one char per byte.
        if (chars.length - charIndex < byteCount)
        {
            throw new ArgumentRangeException("charIndex");
        }

        int _byteCount = byteCount;
        int _byteIndex = byteIndex;
        int _charIndex = charIndex;
        while (_byteCount-- > 0)
        {
            chars[_charIndex++] = decodeChar(bytes[_byteIndex++]);
        }
        return byteCount;
    }

    @Override
    public int getMaxByteCount(int charCount)
    {
        if (charCount < 0)
        {
            throw new ArgumentOutOfRangeException("charCount");
        }
        // Returns one more than the input, for example 10 for 9 chars, although encodeInto itself
        // writes exactly charCount bytes.
        return charCount + 1;
    }

    @Override
    public int getMaxCharCount(int byteCount)
    {
        if (byteCount < 0)
        {
            throw new ArgumentOutOfRangeException("byteCount");
        }
        // Decoding yields exactly one char per byte, so the bound equals the input.
        return byteCount;
    }
}
