/*
 * Adapts a StreamCoder to the ByteToCharDecoder API by forwarding each call: maxCharCount goes to
 * estimateLength, countChars to flushPending, and both decode forms to decode, with decodeInto
 * always passing flush as false.
 */
package app.core.lib.port.runtime.text.encoding.decoders;

import app.text.encoding.codecs.ByteToCharDecoder;

public abstract class CoderAdapter extends ByteToCharDecoder {

    private StreamCoder coder;

    protected CoderAdapter(StreamCoder coder) {
        this.coder = coder;
    }

    @Override
    public int maxCharCount(byte[] bytes, int byteIndex, int byteCount, boolean flush) {
        return coder.estimateLength(bytes, byteIndex, byteCount, flush);
    }

    @Override
    public int countChars(byte[] bytes, int byteIndex, int byteCount) {
        return coder.flushPending(bytes, byteIndex, byteCount);
    }

    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount,
                      char[] chars, int charIndex, boolean flush) {
        return coder.decode(bytes, byteIndex, byteCount, chars, charIndex, flush);
    }

    @Override
    public int decodeInto(byte[] bytes, int byteIndex, int byteCount,
                          char[] chars, int charIndex) {
        return coder.decode(bytes, byteIndex, byteCount, chars, charIndex, false);
    }

    @Override
    public void flushBuffer() {
        // The base buffer is flushed first and the coder's carried state is cleared after it, so a
        // following decode starts with no leftover state.
        super.flushBuffer();
        coder.resetState();
    }
}
