/*
 * Decodes bytes one per decodeUnit call: bytes below 127 become chars directly, '+' opens a
 * shifted run whose base64 digits are packed six bits at a time into 16-bit chars, and the first
 * non-digit ends the run. The run state in accumulator, bitsLeft and inGroup carries over between
 * calls until resetState clears it.
 */
package app.core.lib.port.runtime.text.encoding.decoders;

import app.text.encoding.codecs.DecoderFallback;

public class Base64Decoder extends Branch {

    // ── State ─────────────────────────────────────────────────────────

    private byte[] alphabet;
    private byte[] decodeTable;
    private int accumulator = 0;
    /**
     * bitsLeft is -1 outside a run and otherwise counts the undecoded bits in accumulator; inGroup
     * is true only until the run's first digit, which separates "+-" from a run ending in '-'.
     */
    private int bitsLeft = -1;
    private boolean inGroup = false;

    // ── Construction ──────────────────────────────────────────────────

    public Base64Decoder(DecoderFallback fallback) {
        super(fallback);

        alphabet = new byte[64];
        for (int i = 0; i < 64; i++)
            alphabet[i] = (byte) "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(i);

        decodeTable = new byte[128];
        for (int i = 0; i < 128; i++)
            decodeTable[i] = -1;

        // Bytes outside the alphabet keep -1, the non-digit marker that decodeUnit tests.
        for (int i = 0; i < 64; i++)
            decodeTable[alphabet[i]] = (byte) i;
    }

    private static void emitChar(CodecBuffer t, int v) {
        if (v >= 0) {
            t.putChar((char) v);
        }
    }

    // ── Core decode step (Branch contract) ────────────────────────────

    @Override
    protected final void decodeUnit(CodecBuffer target) {
        byte[] source = target.bytes;

        byte current = source[target.bytePos++];

        if (bitsLeft >= 0) {

            if ((current & 0xFF) < 128 && decodeTable[current & 0xFF] >= 0) {
                inGroup = false;

                accumulator = (accumulator << 6) | decodeTable[current];
                bitsLeft += 6;

                // Example "+AGE": digits 0, 6 and 4 give accumulator 388 with 18 bits, so shift is
                // 2 and 388 >> 2 = 97 emits 'a', leaving 2 bits.
                if (bitsLeft >= 16) {
                    int shift = bitsLeft - 16;
                    int cp = (accumulator >> shift) & 0xFFFF;

                    emitChar(target, cp);
                    bitsLeft -= 16;
                }
                return;
            }

            // Leftover bits are dropped, and a non-digit other than '-' goes to emitRaw.
            bitsLeft = -1;

            // "+-" directly after the shift marker stands for a literal '+'
            if (current == '-') {
                if (inGroup) {
                    emitChar(target, '+');
                }
                return;
            }

            emitRaw(target, new byte[] { current });
            return;
        }

        // '+' starts a shifted (encoded) sequence
        if (current == '+') {
            bitsLeft = 0;
            inGroup = true;
            return;
        }

        if ((current & 0xFF) < 127) {
            target.putChar((char) current);
            return;
        }

        emitRaw(target, new byte[] { current });
    }

    // ── Buffer sizing (Branch contract) ───────────────────────────────

    @Override
    public int maxOutputFor(int byteCount) {
        return byteCount == 0 ? 1 : byteCount;
    }

    @Override
    public void resetState() {
        super.resetState();
        accumulator = 0;
        bitsLeft = -1;
        inGroup = false;
    }
}
