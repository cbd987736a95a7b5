package app.crypto.primitives;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ObjectDisposedException;

/**
 * Base of the hash and MAC algorithms. Subclasses feed data in writeBlock, produce the value in
 * digestFinal and start over in reset. hashSize is in bits.
 */
public abstract class CipherEngine implements CryptoTransform {
    protected int hashSize;
    protected byte[] hashValue;
    protected int state;
    private boolean disposed;

    protected CipherEngine() {
    }

    /**
     * The algorithm registered in CryptoConfig under name; throws ClassCastException when that
     * is not a hash.
     */
    public static CipherEngine getInstance(String name) {
        return (CipherEngine) CryptoConfig.createFromName(name);
    }

    protected abstract void writeBlock(byte[] data, int offset, int count);

    protected abstract byte[] digestFinal();

    public abstract void reset();

    public byte[] computeHash(byte[] buffer) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        return computeHash(buffer, 0, buffer.length);
    }

    public byte[] computeHash(byte[] buffer, int offset, int count) {
        if (disposed) {
            throw new ObjectDisposedException("HashAlgorithm");
        }
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        writeBlock(buffer, offset, count);
        hashValue = digestFinal();
        reset();
        return (byte[]) hashValue.clone();
    }

    /**
     * The value of the last computeHash or transformFinalBlock.
     */
    public byte[] computeHash() {
        if (hashValue == null) {
            throw new CryptoException("No hash value computed.");
        }
        return (byte[]) hashValue.clone();
    }

    public int getHashBits() {
        return hashSize;
    }

    @Override
    public int transformBlock(byte[] inputBuffer, int inputOffset, int inputCount, byte[] outputBuffer, int outputOffset) {
        if (inputBuffer == null) {
            throw new ArgumentNullException("inputBuffer");
        }
        writeBlock(inputBuffer, inputOffset, inputCount);
        // The input passes through unchanged, as the transform contract asks.
        if (outputBuffer != null && (inputBuffer != outputBuffer || inputOffset != outputOffset)) {
            System.arraycopy(inputBuffer, inputOffset, outputBuffer, outputOffset, inputCount);
        }
        return inputCount;
    }

    @Override
    public byte[] transformFinalBlock(byte[] inputBuffer, int inputOffset, int inputCount) {
        if (inputBuffer == null) {
            throw new ArgumentNullException("inputBuffer");
        }
        byte[] output = new byte[inputCount];
        System.arraycopy(inputBuffer, inputOffset, output, 0, inputCount);
        writeBlock(inputBuffer, inputOffset, inputCount);
        hashValue = digestFinal();
        reset();
        return output;
    }

    @Override
    public int getInputBlockSize() {
        return 1;
    }

    @Override
    public int getOutputBlockSize() {
        return 1;
    }

    @Override
    public boolean canTransformMultipleBlocks() {
        return true;
    }

    @Override
    public boolean canReuseTransform() {
        return true;
    }

    public void clear() {
        dispose(true);
    }

    @Override
    public void dispose() {
        dispose(true);
    }

    protected void dispose(boolean disposing) {
        disposed = true;
    }

    @Override
    public String toString() {
        String name = getClass().getName();
        return "System.Security.Cryptography." + name.substring(name.lastIndexOf('.') + 1);
    }
}
