/*
 * Decodes UTF-8 one sequence per decodeUnit call, choosing a one- to four-byte path by the lead
 * byte's bit pattern. Each continuation byte is checked before use. A sequence cut off at
 * byteLimit rewinds bytePos to its lead byte before underflow runs, and bad bytes go to malformed.
 */
package app.core.lib.port.runtime.text.encoding.decoders;

import app.bytes.util.ArgumentOutOfRangeException;
import app.text.encoding.codecs.DecoderFallback;

public class Utf8Decoder extends Branch {

    public Utf8Decoder(DecoderFallback fallback) {
        super(fallback);
    }

    @Override
    public int maxOutputFor(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
        }

        // One char per byte is enough, since a four-byte sequence yields only two chars.
        return byteCount + 1;
    }

    @Override
    protected final void decodeUnit(CodecBuffer target) {
        byte[] source = target.bytes;
        byte next = 0;

        byte b = source[target.bytePos++];

        if (b >= 0) {
            Branch.writeChar(target, (char) b);
            return;
        }

        // 2-byte sequence: 110xxxxx
        else if (b >> 5 == -2 && (b & 0x1E) != 0) {
            if (target.bytePos > target.byteLimit - 1) {
                target.bytePos--;
                underflow(target);
                return;
            }

            next = source[target.bytePos];

            if ((next & 0xC0) != 0x80) {
                malformed(target, 1);
                return;
            }

            // The sign-extended bits cancel in the XOR: C3 A9 gives 0xFFFFF0C0 ^ 0xFFFFFFA9 ^
            // 0xF80 = 0xE9.
            char c = (char) ((b << 6) ^ next ^ 0xF80);
            Branch.writeChar(target, c);
            target.bytePos++;
            return;
        }

        // 3-byte sequence: 1110xxxx
        else if (b >> 4 == -2) {
            if (target.bytePos > target.byteLimit - 1) {
                target.bytePos--;
                underflow(target);
                return;
            }

            next = source[target.bytePos];

            if ((next & 0xC0) != 0x80) {
                malformed(target, 1);
                return;
            }

            // Lead 0xE0 with a second byte from 0x80 to 0x9F would encode a value below 0x800, so
            // that byte is skipped and control reaches malformed at the end of the branch.
            if (b == -32 && (next & 0xE0) == 0x80) {
                target.bytePos++;
            } else {
                target.bytePos++;

                if (target.bytePos > target.byteLimit - 1) {
                    target.bytePos -= 2;
                    underflow(target);
                    return;
                }

                next = source[target.bytePos];

                if ((next & 0xC0) != 0x80) {
                    malformed(target, 2);
                    return;
                }

                // Example E2 82 AC: the sign-extended terms XOR to 0xFFFE3F2C, and the constant
                // brings that to 0x20AC.
                char a = (char) ((b << 12) ^ (source[target.bytePos - 1] << 6) ^ next ^ 0xFFFE1F80);

                if (isSurrogate(a)) {
                    malformed(target, 2);
                    return;
                }

                Branch.writeChar(target, a);
                target.bytePos++;
                return;
            }
            malformed(target, 2);
            return;
        }

        // 4-byte sequence: 11110xxx
        else if (b >> 3 == -2 && (b & 0x0F) <= 0x04) {
            if (target.bytePos > target.byteLimit - 1) {
                target.bytePos--;
                underflow(target);
                return;
            }

            next = source[target.bytePos];

            if ((next & 0xC0) != 0x80) {
                malformed(target, 1);
                return;
            }

            int c = (b << 6) | (next & 0x3F);

            // b1 is the code point's plane shifted left by four, built from the lead's low three
            // bits and the second byte's top two payload bits: F0 9F gives 0x10, plane 1.
            int b1 = (c & 0x1F0);

            // Plane 0 would be overlong and planes above 16 exceed 0x10FFFF, so F0 8F and F4 90
            // are rejected.
            if (b1 < 0x10 || b1 > 0x100) {
                target.bytePos++;
                malformed(target, 2);
                return;
            }

            target.bytePos++;

            if (target.bytePos > target.byteLimit - 1) {
                target.bytePos -= 2;
                underflow(target);
                return;
            }

            next = source[target.bytePos];

            if ((next & 0xC0) != 0x80) {
                malformed(target, 2);
                return;
            }

            target.bytePos++;

            if (target.bytePos > target.byteLimit - 1) {
                target.bytePos -= 3;
                underflow(target);
                return;
            }

            next = source[target.bytePos];

            if ((next & 0xC0) != 0x80) {
                malformed(target, 3);
                return;
            }

            // Example F0 9F 98 80: the shifted, sign-extended terms XOR to 0x0039E980, and
            // 0x381F80 leaves 0x1F600.
            int a = (b << 18) ^ (source[target.bytePos - 2] << 12) ^ (source[target.bytePos - 1] << 6) ^ next ^ 0x381F80;

            Branch.writeChar(target, Branch.highSurrogate(a));
            Branch.writeChar(target, Branch.lowSurrogate(a));

            target.bytePos++;
            return;
        } else {
            malformed(target, 1);
            return;
        }
    }
}
