/*
 * Carries one decode call's cursor state: the source bytes with a read position and an end limit,
 * the output char array with a write position, and whether this is the last input. Decoders
 * advance bytePos and charPos in place.
 */
package app.core.lib.port.runtime.text.encoding.decoders;

import app.bytes.util.ArgumentRangeException;

public class CodecBuffer {
    public boolean endOfInput;
    public byte[] bytes;
    public char[] chars;
    public int bytePos;
    public int byteLimit;
    public int charPos;

    public CodecBuffer(byte[] bytes, int byteIndex, int byteCount,
                       char[] chars, int charIndex, boolean endOfInput) {
        this.bytes = bytes;
        this.chars = chars;
        this.bytePos = byteIndex;
        this.byteLimit = byteIndex + byteCount;
        this.charPos = charIndex;
        this.endOfInput = endOfInput;
    }

    public boolean hasBytes(int n) {
        // Compares against the array length, not byteLimit.
        return bytePos <= bytes.length - n;
    }

    public void putChar(char c) {
        if (charPos >= chars.length) {
            throw new ArgumentRangeException("Insufficient Space", "chars");
        }
        chars[charPos++] = c;
    }

    public boolean hasMoreBytes() {
        return bytePos < bytes.length;
    }
}
