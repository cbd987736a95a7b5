/*
 * Converts between UTF-16 chars and GB18030 bytes for code page 54936. Each count, encode and
 * decode method builds a new decoder or encoder for that call and delegates to it, so nothing
 * carries over between calls. createDecoder instead returns an adapter that wraps a single
 * decoder. Decoding reads one, two or four bytes per unit. ASCII passes through, two-byte pairs
 * are looked up in paged tables, and four-byte sequences become a linear index that is offset
 * directly, looked up, or split into a surrogate pair. Encoding runs the same arithmetic in
 * reverse.
 */
package app.charset.table;

import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.CharCategories;
import app.core.lib.port.runtime.text.encoding.decoders.CodecBuffer;
import app.core.lib.port.runtime.text.encoding.decoders.CoderAdapter;
import app.core.lib.port.runtime.text.encoding.decoders.Branch;
import app.system.props.text.encoding.codecs.unicode.encoders.EncodeBuffer;
import app.system.props.text.encoding.codecs.unicode.encoders.SurrogateEncoder;
import app.text.encoding.codecs.ByteToCharDecoder;
import app.text.encoding.codecs.CodePageEncoding;
import app.text.encoding.codecs.CodingErrorAction2;
import app.text.encoding.codecs.DecoderFallback;

/**
 * GB18030 encoding (code page 54936).
 */
public class Gb18030Codec extends CodePageEncoding {
    public Gb18030Codec() {
        super(54936);
    }

    @Override
    public int getCharCount(byte bytes[], int index, int count)
    {
        // Counts chars by running a fresh decoder over the range, so no partial sequence from an
        // earlier call affects the result.
        return (new Gb18030Decoder(getEncoderFallback())).countChars(bytes, index, count);
    }

    @Override
    public int getByteCount(char chars[], int index, int count)
    {
        // The byte count is the result of encodeFinal on a fresh encoder, so the count comes from
        // actually encoding the range.
        return (new Gb18030Encoder(getDecoderFallback())).encodeFinal(chars, index, count);
    }

    @Override
    public int encodeInto(char chars[], int charIndex, int charCount, byte bytes[], int byteIndex)
    {
        return (new Gb18030Encoder(getDecoderFallback())).encodeIntoFinal(chars, charIndex, charCount, bytes, byteIndex);
    }

    @Override
    public int decodeInto(byte bytes[], int byteIndex, int byteCount, char chars[], int charIndex)
    {
        return (new Gb18030Decoder(getEncoderFallback())).decodeInto(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
    public ByteToCharDecoder createDecoder()
    {
        return new Gb18030DecoderAdapter(getEncoderFallback());
    }

    @Override
    public int getMaxByteCount(int charCount)
    {
        // The bound comes from maxOutputLength below: (charCount + 1) times four, widened first
        // when source.getCode() exceeds 1.
        return (new Gb18030Encoder(getDecoderFallback())).maxOutputLength(charCount);
    }

    @Override
    public int getMaxCharCount(int byteCount)
    {
        return (new Gb18030Decoder(getEncoderFallback())).maxOutputFor(byteCount);
    }

    /**
     * Decodes one unit per decodeUnit call, advancing bytePos by however many bytes that unit
     * consumed and writing one or two chars or raw bytes.
     */
    static final class Gb18030Decoder extends Branch {

        protected Gb18030Decoder(DecoderFallback decoderFallback)
        {
            super(decoderFallback);
        }

        private static boolean isLeadByte(int i)
        {
            return i >= 129 && i <= 254;
        }

        private static boolean isDigit(int i)
        {
            return i >= 48 && i <= 57;
        }

        /**
         * Splits linear into a high and a low byte. fourByteIndex[high] gives the page in its
         * upper bits and a 256-char block within that page in its low four bits, so offset = block
         * * 256 + low. The raw four bytes are emitted only when the bounds check fails.
         */
        private void decodeFourByte(CodecBuffer buffer, int first, int second, int third, int fourth, int linear)
        {
            int high = linear >> 8 & 0xff;
            int low = linear & 0xff;
            if (high >= 0 && high <= 256 && low >= 0 && low <= 255)
            {
                int entry = Gb18030DecodeTables.fourByteIndex[high];
                int offset = (entry & 0xf) * 256 + low;
                buffer.putChar(Gb18030DecodeTables.fourBytePages[Gb18030DecodeTables.fourByteIndex[high] >> 4].charAt(offset));
                return;
            }
            byte sequence[] = {
                (byte)first, (byte)second, (byte)third, (byte)fourth
            };
            int position = buffer.bytePos;
            emitRaw(buffer, sequence);
        }

        @Override
        protected final void decodeUnit(CodecBuffer b)
        {
            // Every unit consumes at least the first byte. Later branches step bytePos back when
            // they reject the following bytes, so those bytes are read again as the next unit.
            int first = b.bytes[b.bytePos++] & 0xff;
            // The mask test is true only for 0..127, and each such byte maps straight to the same
            // char.
            if ((first & 0xffffff80) == 0)
            {
                b.putChar((char)first);
                return;
            }
            // Bytes 128 and 255 cannot start a multi-byte sequence, so they are emitted raw on
            // their own.
            if (!isLeadByte(first))
            {
                emitRaw(b, new byte[] {
                    (byte)first
                });
                return;
            }
            if (!b.hasMoreBytes())
            {
                // Rewinds so the lead byte is not consumed when underflow is signalled with the
                // pair incomplete.
                b.bytePos--;
                underflow(b);
                return;
            }
            byte data[] = b.bytes;
            int pos = b.bytePos;
            int second = data[pos] & 0xff;
            if (second >= 64 && second <= 126 || second >= 128 && second <= 254)
            {
                b.bytePos++;
                if (first < 0 || first > 256 || second < 64 || second > 254)
                {
                    emitRaw(b, new byte[] {
                        (byte)first, (byte)second
                    });
                    return;
                }
                int entry = Gb18030DecodeTables.twoByteIndex[first];
                // Each block holds 191 chars, one per second-byte value 64..254. For example,
                // entry 0x21 gives page 2, block 1, and second byte 0x80 then gives offset 64 +
                // 191 = 255.
                int offset = second - 64 + (entry & 0xf) * 191;
                b.putChar(Gb18030DecodeTables.twoBytePages[Gb18030DecodeTables.twoByteIndex[first] >> 4].charAt(offset));
                return;
            }
            // The second byte is left unconsumed, so only the lead byte is emitted raw and the
            // second byte starts the next unit.
            if (!isDigit(second))
            {
                emitRaw(b, new byte[] {
                    (byte)first
                });
                return;
            }
            b.bytePos++;
            if (!b.hasBytes(2))
            {
                // Rewinds past both the second byte and the lead byte, so no part of the
                // incomplete four-byte sequence is consumed.
                b.bytePos -= 2;
                underflow(b);
                return;
            }
            byte rest[] = b.bytes;
            pos = b.bytePos;
            int third = rest[pos] & 0xff;
            int fourth = rest[pos + 1] & 0xff;
            if (!isLeadByte(third) || !isDigit(fourth))
            {
                // Steps back to the second byte, so only the lead byte is rejected. That digit
                // byte is then decoded as ASCII on the next unit.
                b.bytePos--;
                emitRaw(b, 
                        new byte[] {
                                (byte)first
                        });
                return;
            }
            b.bytePos += 2;
            // Linear index of the four-byte sequence
            int linear = ((first - 129) * 10 + (second - 48)) * 126 + third - 129;
            // The bytes act as mixed-radix digits in radices 10, 126 and 10. For example, 0x81
            // 0x30 0x81 0x30 gives 0, and 0x90 0x30 0x81 0x30 gives ((15 * 10 + 0) * 126 + 0) * 10
            // + 0 = 189000.
            linear = linear * 10 + fourth - 48;
            // Linear values 19043..33468 map by a fixed offset, e.g. 20356 + 21827 = 42183. The
            // encoder's writeChar subtracts the same offset.
            if (linear > 19042 && linear <= 33468)
            {
                linear += 21827;
                b.putChar((char)linear);
                return;
            }
            // These ranges are table-driven. The encoder produces linear values from 33469 up for
            // table chars in U+E000..U+F8FF, and from 37801 up for chars at U+F900 and above.
            if (linear <= 19042 || linear >= 33469 && linear <= 33549)
            {
                decodeFourByte(b, first, second, third, fourth, linear);
                return;
            }
            if (linear >= 33549 && linear <= 37800)
            {
                // Another fixed-offset range, where the char is linear + 25943.
                linear += 25943;
                b.putChar((char)linear);
                return;
            }
            if (linear >= 37801 && linear <= 39417)
            {
                decodeFourByte(b, first, second, third, fourth, linear);
                return;
            }
            // Supplementary planes occupy the linear range 189000..1237575
            if (linear < 189000 || linear >= 1237576)
            {
                emitRaw(b, new byte[] {
                    (byte)first, (byte)second, (byte)third, (byte)fourth
                });
                return;
            }
            if (linear >= 1237576)
            {
                emitRaw(b, new byte[] {
                    (byte)first, (byte)second, (byte)third, (byte)fourth
                });
                return;
            }
            // Subtracting 123464 and 65536 leaves the offset past the first supplementary code
            // point, which is then split into a high and a low surrogate. For example, linear
            // 189000 gives 0 and the pair 0xD800 0xDC00.
            linear = linear - 123464 - 65536;
            b.putChar((char)(linear / 1024 + 55296));
            b.putChar((char)(linear % 1024 + 56320));
        }

        @Override
        public final int maxOutputFor(int i)
        {
            if (i < 0)
            {
                throw new ArgumentOutOfRangeException("byteCount", "ArgumentOutOfRange_NeedNonNegNum");
            }
            // Widened to long so the product cannot overflow before the range check. For example,
            // 10 bytes with a replacement of up to 2 chars gives (10 + 3) * 2 = 26.
            long count = (long)i + 3L;
            if (replacement.getMaxCharCount() > 1)
            {
                count *= replacement.getMaxCharCount();
            }
            if (count > 0x7fffffffL)
            {
                throw new ArgumentOutOfRangeException("byteCount", "ArgumentOutOfRange_GetCharCountOverflow");
            } else
            {
                return (int)count;
            }
        }
    }

    /**
     * Writes GB18030 bytes into an EncodeBuffer: single chars go through writeChar and surrogate
     * pairs through writeSurrogatePair.
     */
    static final class Gb18030Encoder extends SurrogateEncoder {

        protected Gb18030Encoder(CodingErrorAction2 action)
        {
            super(action);
        }

        private static void writeFourBytes(EncodeBuffer encodeBuffer, int value)
        {
            // Inverse of the decoder's linear index. It peels digits in radices 10, 126 and 10
            // from the low end and adds 48 or 129 to each, e.g. 189000 yields 144, 48, 129, 48.
            byte fourth = (byte)(value % 10 + 48);
            value /= 10;
            byte third = (byte)(value % 126 + 129);
            value /= 126;
            byte second = (byte)(value % 10 + 48);
            value /= 10;
            byte first = (byte)(value + 129);
            encodeBuffer.writeByte(first);
            encodeBuffer.writeByte(second);
            encodeBuffer.writeByte(third);
            encodeBuffer.writeByte(fourth);
        }

        @Override
        protected final int maxOutputLength(int i)
        {
            // For example, 5 chars with getCode() of 1 gives (5 + 1) * 4 = 24. The long arithmetic
            // lets the test below catch results past the int range.
            long count = (long)i + 1L;
            if (source.getCode() > 1)
            {
                count *= source.getCode();
            }
            count <<= 2;
            if (count > 2147483647L)
            {
                throw new ArgumentOutOfRangeException("charCount", "ArgumentOutOfRange_GetByteCountOverflow");
            } else
            {
                return (int)count;
            }
        }

        @Override
        protected final void writeSurrogatePair(EncodeBuffer encodeBuffer, char c, char c1)
        {
            // Adding 123464 to the code point turns U+10000 into linear 189000, the start of the
            // decoder's supplementary range.
            writeFourBytes(encodeBuffer, Character.toCodePoint(c, c1) + 123464);
        }

        @Override
        protected final void writeCodePoint(EncodeBuffer encodeBuffer, int i)
        {
            // Truncates to a char. Surrogate halves go to the inherited encodeWithSurrogates and
            // all other chars to writeChar.
            char c = (char)i;
            if (CharCategories.isSurrogate(c))
            {
                encodeWithSurrogates(encodeBuffer, c);
                return;
            } else
            {
                writeChar(encodeBuffer, c);
                return;
            }
        }

        @Override
        protected final void writeChar(EncodeBuffer encodeBuffer, char c)
        {
            if (c >= 0 && c <= '\u007F')
            {
                encodeBuffer.writeByte((byte)c);
                return;
            }
            // Chars above U+A4C6 and below U+E000 use the fixed offset that the decoder adds back.
            // For example, U+D7FF gives 55295 - 21827 = 33468, the top of that decoder range.
            if (c > '\uA4C6' && c < '\uE000')
            {
                if (c < '\uA4C7' || c > '\uD7FF')
                {
                    return;
                }
                writeFourBytes(encodeBuffer, c - 21827);
                return;
            }
            short pageIndex[] = Gb18030Tables.encodeIndex;
            String pageTable[] = Gb18030Tables.encodePages;
            // Two-level lookup: the page index for the char's high byte, shifted left by 8, holds
            // the page string number in bits 12 and up and a base offset in the low 12 bits. The
            // char's low byte is added to that base.
            int entry = pageIndex[c >> 8 & 0xff] << 8;
            char mapped = pageTable[entry >> 12].charAt((entry & 0xfff) + (c & 0xff));
            // U+FFFD in the table marks a char with no mapping, and handleUnmappable receives
            // charPos - 1 as its position.
            if (mapped == '\uFFFD')
            {
                handleUnmappable(encodeBuffer, c, encodeBuffer.charPos - 1);
                return;
            }
            int high = mapped >> 8 & 0xff;
            int low = mapped & 0xff;
            // A table high byte of 128 or less marks a four-byte code stored as (high - 32) * 256
            // + low, to which the base for the char's range is added. For example, mapped 0x2105
            // gives 1 * 256 + 5 = 261.
            if (high <= 128)
            {
                high = (high - 32) * 256 + low;
                if (c >= '\uE000' && c < '\uF900')
                {
                    high += 33469;
                } else
                if (c >= '\uF900')
                {
                    high += 37801;
                }
                writeFourBytes(encodeBuffer, high);
                return;
            } else
            {
                // Otherwise the table value is the two-byte code itself, written high byte first.
                encodeBuffer.writeByte((byte)high);
                encodeBuffer.writeByte((byte)low);
                return;
            }
        }
    }
    /**
     * Wraps one Gb18030Decoder built from the given fallback in a CoderAdapter; createDecoder
     * builds a new adapter on each call.
     */
    static final class Gb18030DecoderAdapter extends CoderAdapter {

        protected Gb18030DecoderAdapter(DecoderFallback decoderFallback)
        {
            super(new Gb18030Decoder(decoderFallback));
        }

    }
}
