/*
 * Collects input in a one-block buffer and runs the transform on each complete block as it
 * arrives, keeping any leftover bytes for the next write. finish transforms the leftover bytes as
 * the final block, and clear resets the buffer for reuse.
 */
package app.runtime.compat.dotnet.lib.extra.security.rsa.impl;

import app.bytes.util.Group;
import app.bytes.util.ArrayUtils2;
import app.bytes.util.BufferCopier;
import app.crypto.primitives.CryptoTransform;

/**
 * Buffers data until a full block is available and transforms it
 * block by block.
 *
 * @see CryptoTransform
 */
public class BlockBuffer {


    private CryptoTransform engine;
    private int bufPos;
    private int blockSize;

    private byte[] buffer;

    public BlockBuffer(CryptoTransform engine, int blockSize) {
        this.engine = engine;
        this.blockSize = blockSize;

        buffer = new byte[blockSize];
    }

    /**
     * Write data to the current buffer.
     */
    public void write(byte[] srcArray, int srcOffset, int length) {
        // buffer this block
        int bufferRemaining = this.blockSize - this.bufPos;
        int remaining = length;
        // Only as much as the buffer has room for is copied. bufPos stays below blockSize between
        // calls, so with blockSize 8, bufPos 5 and length 20, 3 bytes are copied.
        int ptr = Math.min(bufferRemaining, remaining);

        BufferCopier.copy(Group.wrap(srcArray), srcOffset, Group.wrap(buffer), this.bufPos, ptr);
        this.bufPos += ptr;

        // check if we have more data than the buffer can handle
        if (this.bufPos == blockSize) {
            // encrypt & write out current buffer

            engine.transformBlock(buffer, 0, this.blockSize, buffer, 0);
            // Continuing the example, 17 bytes remain, which gives 2 whole blocks transformed
            // straight from the source. Each output is written into buffer over the previous one,
            // and the last 1 byte becomes the new contents of buffer.
            int blocks = (length - ptr) / this.blockSize;

            // loop over the remaining blocks
            for (int i = 0; i < blocks; i++) {
                // encrypt the block
                engine.transformBlock(srcArray, srcOffset + ptr, this.blockSize, buffer, 0);

                // next block
                ptr += this.blockSize;
            }

            // add remaining bytes to the buffer
            this.bufPos = length - ptr;
            if (this.bufPos > 0) {
                BufferCopier.copy(Group.wrap(srcArray), srcOffset + ptr, Group.wrap(buffer), 0, this.bufPos);
            }
        }
    }

    /**
     * Clear the current buffer.
     */
    public void clear() {
        ArrayUtils2.clearBytes(buffer, 0, this.blockSize);
        this.bufPos = 0;
    }

    public void write(byte[] p) {
        write(p, 0, p.length);
    }

    /**
     * Process the current buffer, full or partial.
     */
    public byte[] finish() {
        // bufPos is not reset here, so call clear before reusing the buffer.
        return this.engine.transformFinalBlock(buffer, 0, this.bufPos);
    }
}
