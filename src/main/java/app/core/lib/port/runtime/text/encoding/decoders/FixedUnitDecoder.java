/*
 * Decodes fixed-width code units through four hooks that subclasses supply: decodeUnit checks that
 * a whole unit remains, reads its bytes, combines them into one value by the bigEndian byte order,
 * and writes that value as chars.
 */
package app.core.lib.port.runtime.text.encoding.decoders;

import app.text.encoding.codecs.DecoderFallback;

public abstract class FixedUnitDecoder extends Branch {

    // ── State ─────────────────────────────────────────────────────────

    protected boolean bigEndian;

    // ── Construction ──────────────────────────────────────────────────

    protected FixedUnitDecoder(boolean bigEndian, DecoderFallback fallback) {
        super(fallback);
        this.bigEndian = bigEndian;
    }

    protected abstract boolean hasEnoughInput(CodecBuffer target);

    protected abstract int[] readWordBytes(CodecBuffer target);

    protected abstract int combineWord(int[] codeUnit);

    protected abstract void writeCodePoint(CodecBuffer target, int codePoint);

    @Override
    protected final void decodeUnit(CodecBuffer target) {
        // An incomplete unit is not read; bytePos stays put and underflow handles the remainder.
        if (!hasEnoughInput(target)) {
            underflow(target);
            return;
        }
        writeCodePoint(target, combineWord(readWordBytes(target)));
    }
}
