/*
 * Encodes chars into bytes that switch between single-byte output and two-byte runs framed by ~{
 * and ~}. A table gives two bytes per char. inGbMode records whether a ~{ run is open and carries
 * across encode calls until a call with filled set closes the run and flush resets it.
 * maxBytesNeeded measures the output by encoding into a scratch buffer and then restoring
 * inGbMode.
 */
package app.charset.table;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.text.encoding.codecs.CharToByteEncoder;

final class HzEncoder extends CharToByteEncoder {
	/**
	 * charToBytes holds two bytes per char, high byte then low byte, at index char value times
	 * two.
	 */
	private EncoderTable state;
	/**
	 * True while a ~{ run is open; it decides whether an escape must be written before the next
	 * code.
	 */
	private boolean inGbMode;
	
	public HzEncoder () {
		state= EncoderTable.DEFAULT;
		inGbMode = false;
	}
	@Override
	public final void flush() {
		// Clears the open-run flag after super.flush() without writing ~}. encode writes the
		// closing escape itself before calling this.
		super.flush();
		inGbMode = false;
	}
	@Override
	public final int maxBytesNeeded(char[] charArray,
					int index,
					int count,
                    boolean filled
					) {
		// Runs a full encode into a scratch buffer, then restores inGbMode so the query leaves the mode as it was.
		// Example: 3 chars give a 18-byte buffer.
		int maxByteCount = (count << 2) + 6;
		boolean savedGbMode = inGbMode;
		// When filled is true, encode also calls flush, which clears inGbMode; the restore below
		// undoes that as well.
		int needed = encode(charArray, index, count, new byte[maxByteCount], 0, filled);
		inGbMode = savedGbMode;
		return needed;
	}
	@Override
	public final int encode(char[] chars, 
                    int charIndex, 
                    int charCount,
                    byte[] bytes,
                    int byteIndex,
                    boolean filled) {
        // Checks the arguments before either buffer is touched. byteIndex may equal bytes.length.
        if(chars == null)
            throw new ArgumentNullException("chars");
        if(bytes == null)
            throw new ArgumentNullException("bytes");
        if(charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException("charIndex");
        if(charCount < 0 || charCount > chars.length - charIndex)
            throw new ArgumentOutOfRangeException("charCount");
        if(byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException("byteIndex");
        
        int endByteIndex = byteIndex;
        int end = charCount + charIndex;
        for(int i=charIndex; i<end; ++i) {
        	char c = chars[i];
        	// Two table bytes per char; a zero high byte means a single-byte code
        	byte h = this.state.charToBytes[c<<1];
        	byte l = this.state.charToBytes[(c<<1)+1];
        	byte[] bs = h != 0 ? new byte[]{h, l}: new byte[]{l};
        	
        	// Two-byte codes open a ~{ run if none is open. The exception is '~', which closes any
        	// open run and is written outside it.
        	if(bs.length == 2) {
        		if(c == '~') {
                    if(this.inGbMode) {
                    	bytes[endByteIndex++] = (byte)0x7e; // ~
                    	bytes[endByteIndex++] = (byte)0x7d; // }
                        this.inGbMode = false;
                    }
                    for(byte b : bs) {
                    	bytes[endByteIndex++] = b;
                    }
        		} else {
                    if(!this.inGbMode) {
                    	bytes[endByteIndex++] = (byte)0x7e; // ~
                    	bytes[endByteIndex++] = (byte)0x7b; // {
                        this.inGbMode = true;
                    }
                    for(byte b : bs) {
                    	bytes[endByteIndex++] = b;
                    }
        		}
        	} else {
                // Single-byte codes close an open run first. For example, 'A', a two-byte char and
                // 'B' with filled set give A ~{ h l ~} B, which is 7 bytes.
                if(this.inGbMode) {
                	bytes[endByteIndex++] = (byte)0x7e; // ~
                	bytes[endByteIndex++] = (byte)0x7d; // }
                    this.inGbMode = false;
                }
                
                for(byte b : bs) {
                	bytes[endByteIndex++] = b;
                }
        	}
        }
        
        // filled marks the end of the input: an open run is closed with ~}, and flush resets the
        // mode so the next call starts outside a run.
        if(filled) {
            if(this.inGbMode) {
                bytes[endByteIndex++] = (byte)0x7e; // ~
                bytes[endByteIndex++] = (byte)0x7d; // }
            }
            this.flush();
        }
        // Returns the number of bytes written from byteIndex, escapes included.
        return endByteIndex - byteIndex;
	}	
}
