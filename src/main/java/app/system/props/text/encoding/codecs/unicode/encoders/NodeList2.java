/*
 * Drives an encode call: encodeInto checks the arguments, builds an EncodeBuffer through
 * createBuffer, calls encodeChar until the read position reaches the limit, then calls finish and
 * returns the bytes written. Subclasses supply encodeChar and maxOutputLength and may override
 * createBuffer and finish to carry state between calls; the Final variants pass endOfInput as
 * true.
 */
package app.system.props.text.encoding.codecs.unicode.encoders;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.text.encoding.codecs.CharSink;
import app.text.encoding.codecs.CodingErrorAction2;

public abstract class NodeList2 {
    protected CodingErrorAction2 source;
    protected CharSink replacer;

    protected NodeList2(CodingErrorAction2 errorAction) {
        this.source = errorAction;
        // replacer is the sink subclasses ask for replacement chars; one is made per encoder and
        // kept across all calls.
        this.replacer = errorAction.newSink();
    }

    public int encode(char[] chars, int charIndex, int charCount, boolean endOfInput) {
        // Counts by encoding into a fresh array of maxOutputLength(charCount) bytes from index 0,
        // so a subclass's maxOutputLength must cover its worst case.
        return encodeInto(chars, charIndex, charCount, new byte[maxOutputLength(charCount)], 0, endOfInput);
    }

    protected abstract int maxOutputLength(int count);

    public int encodeFinal(char[] chars, int charIndex, int charCount) {
        return encode(chars, charIndex, charCount, true);
    }

    public int encodeInto(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean endOfInput) {
        if (chars == null)
            throw new ArgumentNullException("chars");
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException("charIndex", "ArgRange_Array");
        // Comparing against chars.length - charIndex keeps charIndex + charCount from overflowing.
        if (charCount < 0 || charCount > chars.length - charIndex)
            throw new ArgumentOutOfRangeException("charCount", "ArgRange_Array");
        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException("byteIndex", "ArgRange_Array");

        // Empty non-final input returns before a buffer is made, so finish does not run and no
        // carried state is consumed.
        if (charCount == 0 && !endOfInput)
            return 0;

        // A final call with no chars still gets here, so finish can flush carried state.
        EncodeBuffer buffer = createBuffer(chars, charIndex, charCount, bytes, byteIndex, endOfInput);
        // Process chars
        while (buffer.charPos < buffer.charLimit)
            encodeChar(buffer);

        // Flush pending state, if applicable
        finish(buffer);
        return buffer.bytePos - byteIndex;
    }

    public int encodeIntoFinal(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return encodeInto(chars, charIndex, charCount, bytes, byteIndex, true);
    }

    protected EncodeBuffer createBuffer(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean endOfInput) {
        return new EncodeBuffer(chars, charIndex, charCount, bytes, byteIndex, endOfInput);
    }

    protected void finish(EncodeBuffer buffer) {
    }

    protected abstract void encodeChar(EncodeBuffer buffer);

}
