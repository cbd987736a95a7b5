/*
 * Encodes chars by looking each one up as a pair of bytes in an EncoderTable and writing one or
 * two bytes per char into the caller's array, returning how many were written. maxBytesNeeded runs
 * the same loop on a throwaway buffer to get that count.
 */
package app.charset.table;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.text.encoding.codecs.CharToByteEncoder;

final class TableEncoder extends CharToByteEncoder {
    private EncoderTable table = EncoderTable.DEFAULT;

    @Override
    public final int maxBytesNeeded(final char[] chars, final int charIndex, final int charCount, final boolean flush) {
        // The scratch size 2 * charCount + 2 covers the worst case, because the loop writes at
        // most two bytes for each char.
        return encode(chars, charIndex, charCount, new byte[(charCount << 1) + 2], 0, flush);
    }

    @Override
    public final int encode(final char[] charsIn, final int charIndex, final int charCount, final byte[] bytes, final int byteIndex, final boolean flush) {
        if (charsIn == null) throw new ArgumentNullException("chars");
        if (bytes == null) throw new ArgumentNullException("bytes");
        if (charIndex < 0 || charIndex > charsIn.length) throw new ArgumentOutOfRangeException("charIndex");
        if (charCount < 0 || charCount > charsIn.length - charIndex) throw new ArgumentOutOfRangeException("charCount");
        if (byteIndex < 0 || byteIndex > bytes.length) throw new ArgumentOutOfRangeException("byteIndex");
        final int limit = charIndex + charCount;
        int bi = byteIndex;
        for (int i = charIndex; i < limit; i++) {
            final char c = charsIn[i];
            // Each char owns two adjacent slots, at 2 * c and 2 * c + 1; char 0x41 reads slots 130
            // and 131.
            final byte b0 = table.bytePairs[c << 1];
            final byte b1 = table.bytePairs[(c << 1) + 1];
            // A zero lead byte marks a single-byte code
            final byte[] arr = b0 != 0 ? new byte[]{b0, b1} : new byte[]{b1};
            for (final byte b : arr) {
                bytes[bi++] = b;
            }
        }
        if (flush) flush();
        // Counts only the bytes written by this call, measured from byteIndex rather than from the
        // start of the array.
        return bi - byteIndex;
    }
}
