/*
 * Encodes chars to bytes, copying chars below 128 that allowedChars marks as single bytes and
 * writing every other char inside a run that opens with '+', carries the char's 16 bits as 6-bit
 * digits from alphabet, and closes with '-'. Bits too few to fill a digit stay in bitBuffer,
 * counted by bitCount, from one call to the next. encodeChar opens, fills and closes runs, and
 * finish closes an open run only on a final call.
 */
package app.system.props.text.encoding.codecs.unicode.encoders;

import app.bytes.util.ArgumentOutOfRangeException;
import app.text.encoding.codecs.CodingErrorAction2;

public class Base64Encoder extends NodeList2 {

    public int bitBuffer = 0;
    /**
     * -1 when no run is open; otherwise 0 to 5, the number of low bits of bitBuffer not yet
     * written as a digit.
     */
    public int bitCount = -1;

    private boolean urlSafe;

    private byte[] alphabet;
    private boolean[] allowedChars;

    public Base64Encoder(boolean urlSafe, CodingErrorAction2 errorAction) {
        super(errorAction);
        this.urlSafe = urlSafe;
        alphabet = new byte[64];
        for (int i = 0; i < alphabet.length; i++) {
            alphabet[i] = (byte) "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(i);
        }

        allowedChars = new boolean[128];
        for (int i = 0; i < "\t\n\r '(),-./0123456789:?ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".length(); i++){
            allowedChars["\t\n\r '(),-./0123456789:?ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".charAt(i)] = true;
        }
        // urlSafe only widens the set of directly copied chars; the alphabet is the same either
        // way.
        if (this.urlSafe)
            for (int i = 0; i < "!\"#$%&*;<=>@[]^_`{|}".length(); i++) {
                allowedChars["!\"#$%&*;<=>@[]^_`{|}".charAt(i)] = true;
            }
    }

    private void flushBits(EncodeBuffer buffer) {
        if (bitCount > 0)
            buffer.writeByte(alphabet[(bitBuffer << 6 - bitCount) & 0x3F]);

        bitCount = 0;
        writeMinusSign(buffer);
    }

    private void writePlusSign(EncodeBuffer buffer) {
        buffer.writeByte((byte) '+');
        bitCount = 0;
    }

    private void writeMinusSign(EncodeBuffer buffer) {
        buffer.writeByte((byte) '-');
        bitCount = -1;
    }

    @Override
    public int encode(char[] chars, int charIndex, int charCount, boolean endOfInput) {
        // Sizes a scratch array with maxOutputLength and runs encodeInto, so the count comes from
        // real encoding and bitBuffer and bitCount move as in a real call.
        return encodeInto(chars, charIndex, charCount, new byte[maxOutputLength(charCount)], 0, endOfInput);
    }


    @Override
    public int maxOutputLength(int charCount) {
        if (charCount < 0)
            throw new ArgumentOutOfRangeException("charCount","Non-negative number required.");

        return charCount * 3 + 2;
    }

    @Override
    protected final void finish(EncodeBuffer buffer) {
        if (bitCount >= 0 && buffer.endOfInput) {
            flushBits(buffer);
            bitBuffer = 0;
        }
    }

    @Override
    protected final void encodeChar(EncodeBuffer buffer) {

        char c = buffer.chars[buffer.charPos++];

        if (c < 128 && allowedChars[c]) {
            // Direct value write
            if (bitCount >= 0)
                flushBits(buffer);

            buffer.writeByte((byte) c);
            return;
        }

        // Outside a run a '+' becomes "+-" so it is not read as a run start; inside a run it falls
        // through and is encoded as bits.
        if (bitCount < 0 && c == '+') {
            // Custom "+" value encoding
            writePlusSign(buffer);
            writeMinusSign(buffer);
            return;
        }

        if (bitCount < 0)
            writePlusSign(buffer);

        // Add 16-bits to the buffer
        bitBuffer = (bitBuffer << 16) | c;
        bitCount+= 16;

        // 6 -bits were accumulated, encode them
        while (bitCount >= 6) {
            // For 0xE9 opening a run, bitCount goes 16, 10, 4, writing digits 0 and 14 (A, O); a
            // final flush writes 36 (k) and '-', giving +AOk-.
            bitCount -= 6;
            byte byteValue = alphabet[(bitBuffer >> bitCount) & 0x3F];
            buffer.writeByte(byteValue);
        }
    }
}
