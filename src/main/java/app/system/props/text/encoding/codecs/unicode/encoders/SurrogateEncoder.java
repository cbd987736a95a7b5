/*
 * Adds surrogate handling to NodeList2: a high surrogate followed by a low one goes to
 * writeSurrogatePair, lone surrogates go through the replacer, and a high surrogate ending a
 * non-final call is saved in pendingHighSurrogate. createBuffer puts the saved char in front of
 * the next call's input and clears it. Other chars reach writeCodePoint through writeChar.
 */
package app.system.props.text.encoding.codecs.unicode.encoders;

import app.bytes.util.CharCategories;
import app.text.encoding.codecs.CodingErrorAction2;

public abstract class SurrogateEncoder extends NodeList2 {
    /**
     * 0 means nothing is carried; no high surrogate has the value 0.
     */
    private char pendingHighSurrogate = (char) 0;

    protected SurrogateEncoder(CodingErrorAction2 errorAction) {
        super(errorAction);
    }

    protected abstract void writeSurrogatePair(EncodeBuffer buffer, char high, char low);

    protected final void encodeWithSurrogates(EncodeBuffer buffer, char c) {
        int lastCharPos;

        if (!Character.isHighSurrogate(c)) {
            // A lone low surrogate is reported at its own index.
            lastCharPos = buffer.charPos - 1;
            handleUnmappable(buffer, c, lastCharPos);
            return;
        }

        if (buffer.charPos >= buffer.charLimit) {
            if (buffer.endOfInput) {
                lastCharPos = buffer.charPos - 1;
                handleUnmappable(buffer, c, lastCharPos);
                return;
            }
            pendingHighSurrogate = c;
            return;
        }

        char currentChar = buffer.chars[buffer.charPos];

        if (!Character.isLowSurrogate(currentChar)) {
            // Here the index given is that of the char after the high surrogate, and that char is
            // left to be read next.
            lastCharPos = buffer.charPos;
            handleUnmappable(buffer, c, lastCharPos);
            return;
        }

        buffer.charPos++;
        writeSurrogatePair(buffer, c, currentChar);
    }

    @Override
    protected final EncodeBuffer createBuffer(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean endOfInput) {
        // A high surrogate left over from the previous call is put in front of the new input
        if (pendingHighSurrogate == 0)
            return new EncodeBuffer(chars, charIndex, charCount, bytes, byteIndex, endOfInput);

        // Indexes in this buffer are one past those in the caller's array, since the carried char
        // sits at 0.
        char[] newChars = new char[charCount + 1];
        newChars[0] = pendingHighSurrogate;
        System.arraycopy(chars, charIndex, newChars, 1, charCount);
        resetPendingSurrogate();
        return new EncodeBuffer(newChars, 0, newChars.length, bytes, byteIndex, endOfInput);
    }

    protected final void handleUnmappable(EncodeBuffer buffer, char c, int i) {
        // When canAppend returns false nothing is written for the char.
        if (replacer.canAppend(c, i)) {
            while (replacer.remaining() > 0)
                writeCodePoint(buffer, replacer.next());

            replacer.drain();
        }
    }

    protected final char getPendingHighSurrogate() {
        return pendingHighSurrogate;
    }

    public void resetPendingSurrogate() {
        pendingHighSurrogate = 0;
    }

    protected abstract void writeCodePoint(EncodeBuffer buffer, int value);

    @Override
    protected void encodeChar(EncodeBuffer buffer) {
        char c = buffer.chars[buffer.charPos++];
        if (CharCategories.isSurrogate(c)) {
            encodeWithSurrogates(buffer, c);
        } else {
            writeChar(buffer, c);
        }
    }

    protected void writeChar(EncodeBuffer buffer, char c) {
        writeCodePoint(buffer, c);
    }
}
