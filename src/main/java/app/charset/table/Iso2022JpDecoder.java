/*
 * Decodes a byte stream into chars, holding state between calls. Bytes 0xA1–0xFE and 0x8E open a
 * two-byte pair. The lead byte is kept in fields until its trail byte arrives, even if that comes
 * in a later call. The pair then forms a 16-bit index into the shared table's charTable. All other
 * bytes map straight to a char. decodeInto never flushes, while countChars runs a real decode into
 * a scratch array.
 */
package app.charset.table;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.text.encoding.codecs.ByteToCharDecoder;

final class Iso2022JpDecoder extends ByteToCharDecoder {
    
    /**
     * Meaningful only while leadPending is true; it holds the first byte of a pair that has not
     * yet been completed.
     */
    private byte leadByte;
    private EncoderTable table = EncoderTable.INSTANCE;
    private boolean leadPending = false;
    
    @Override
    public final int countChars(byte[] bytes, int index, int count) { return maxCharCount(bytes, index, count, false); }
    
    @Override
    public final int decodeInto(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return decode(bytes, byteIndex, byteCount, chars, charIndex, false);
    }
    
    @Override
    public final void flushBuffer() {
        super.flushBuffer();
        // Drops any held lead byte with no output; only a flushing decode writes a placeholder for
        // it.
        leadPending = false;
    }
    
    @Override
    public final int maxCharCount(byte[] bytes, int index, int count, boolean flush) {
        if (bytes == null) throw new ArgumentNullException("bytes");
        if (index < 0 || index > bytes.length) throw new ArgumentOutOfRangeException("index");
        if (count < 0 || count > (bytes.length - index)) throw new ArgumentOutOfRangeException("count");
        // Counting runs a real decode into a scratch array, so it reads the pending lead byte
        // just as decoding does; the pending state is restored afterwards.
        boolean savedPending = leadPending;
        byte savedLead = leadByte;
        try {
            return decode(bytes, index, count, new char[count], 0, flush);
        } finally {
            leadPending = savedPending;
            leadByte = savedLead;
        }
    }
    
    @Override
    public final int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        if (bytes == null) throw new ArgumentNullException("bytes");
        if (chars == null) throw new ArgumentNullException("chars");
        if (byteIndex < 0 || byteIndex > bytes.length) throw new ArgumentOutOfRangeException("byteIndex");
        if (byteCount < 0 || byteIndex + byteCount > bytes.length) throw new ArgumentOutOfRangeException("byteCount");
        if (charIndex < 0 || charIndex > chars.length) throw new ArgumentOutOfRangeException("charIndex");
        int iNext = charIndex;
        
        while (byteCount-- > 0) {
            byte currentByte = bytes[byteIndex++];
            
            if (leadPending) {
                //make byte-pair index
                int pairIndex = (leadByte & 0xFF) << 8 | (currentByte & 0xFF);
                //this is the trail byte of a pair
                chars[iNext++] = (char) table.charTable[pairIndex];
                // The lead may have come from a previous call, so pairs split across buffers still
                // decode as one char.
                leadPending = false;
                continue;
            }
            
            int byteIndex2 = currentByte & 0xFF;
            // Lead range is 0xA1–0xFE plus 0x8E; 0xA0 and 0xFF fall outside it and go to the
            // single-byte branch.
            if (byteIndex2 > 0xA0 && byteIndex2 < 0xFF || byteIndex2 == 0x8E) {
                //this is a lead byte
                leadPending = true;
                leadByte = currentByte;
            }
            else {
                //single byte; unmapped values become '・'
                chars[iNext++] = byteIndex2 <= 0x80 ? (char) byteIndex2 
                               : byteIndex2 == 0xA0 ? '\uF8F0' 
                               : byteIndex2 == 0xFF ? '\uF8F3' 
                               : '・';
            }
        }
        
        // A lead byte with no trail at flush becomes '・' rather than vanishing, and flushBuffer
        // clears the pending state for the next stream.
        if (flush) {
            if (leadPending) {
                chars[iNext++] = '・';
            }
            flushBuffer();
        }
        
        // Returns how many chars were written, not the end position in chars.
        return iNext - charIndex;
    }
    
}
