/*
 * Declares a disposable block transform that reports its input and output block sizes, writes
 * transformed blocks into a caller's buffer, and returns the final block as a new array.
 */
package app.crypto.primitives;

import app.bytes.util.Disposable2;

public interface CryptoTransform extends Disposable2 {
    int getInputBlockSize();

    boolean canReuseTransform();

    int getOutputBlockSize();

    byte[] transformFinalBlock(byte[] inputBuffer, int inputOffset, int inputLength);

    boolean canTransformMultipleBlocks();

    int transformBlock(byte[] inputBuffer, int inputOffset, int inputLength, byte[] outputBuffer, int outputOffset);
}
