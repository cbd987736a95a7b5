/*
 * Holds one encode call's read position in a char array and write position in a byte array, shared
 * by NodeList2 and the subclasses' per-char methods.
 */
package app.system.props.text.encoding.codecs.unicode.encoders;

import app.bytes.util.ArgumentRangeException;

public class EncodeBuffer {

    public char[] chars;
    public byte[] bytes;
    public int charPos;
    public int charLimit;
    public int bytePos;
    public boolean endOfInput;

    public EncodeBuffer(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean endOfInput) {
        this.chars = chars;
        this.bytes = bytes;
        charPos = charIndex;
        // charLimit is exclusive.
        charLimit = charIndex + charCount;
        bytePos = byteIndex;
        this.endOfInput = endOfInput;
    }

    /**
     * Throws ArgumentRangeException once bytes is full; bytes already written stay in place.
     */
    public void writeByte(byte value) {
        if (bytePos >= bytes.length)
            throw new ArgumentRangeException("Insufficient Space", "bytes");

        bytes[bytePos++] = value;
    }
}
