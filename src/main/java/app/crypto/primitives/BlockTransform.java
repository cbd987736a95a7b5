package app.crypto.primitives;

import app.bytes.util.ArgumentNullException;
import app.crypto.rsa.SecureRandoms;

/**
 * Runs a block cipher in the mode (1 CBC, 2 ECB, 4 CFB) and with the padding (1 none, 2 PKCS7,
 * 3 zeros, 4 ANSI X9.23, 5 ISO 10126) of the algorithm that made it. Subclasses supply the cipher
 * of one block in encryptBlock. When decrypting with a removable padding, transformBlock keeps
 * the last block back for transformFinalBlock.
 */
abstract class BlockTransform implements CryptoTransform {
    protected boolean encrypt;
    private final int blockBytes;
    private final int mode;
    private final int padding;
    private final int feedbackBytes;
    private final byte[] chain;
    private final byte[] work;
    private byte[] heldBack;

    protected BlockTransform(SymmetricCipher algo, boolean encrypt, byte[] iv) {
        this.encrypt = encrypt;
        this.blockBytes = algo.getBlockSize() >> 3;
        this.mode = algo.getMode();
        this.padding = algo.getPadding();
        this.feedbackBytes = Math.max(1, algo.getFeedbackSize() >> 3);
        if (mode != 1 && mode != 2 && mode != 4) {
            throw new CryptoException("Cipher mode not supported");
        }
        this.chain = new byte[blockBytes];
        if (mode != 2) {
            if (iv == null) {
                throw new ArgumentNullException("iv");
            }
            if (iv.length < blockBytes) {
                throw new CryptoException("IV length is different than block size");
            }
            System.arraycopy(iv, 0, chain, 0, blockBytes);
        }
        this.work = new byte[blockBytes];
    }

    /**
     * The block cipher (in the direction of this transform for ECB and CBC, always forward for
     * CFB) of blockBytes bytes of input into output.
     */
    protected abstract void encryptBlock(byte[] input, byte[] output);

    @Override
    public int getInputBlockSize() {
        return blockBytes;
    }

    @Override
    public int getOutputBlockSize() {
        return blockBytes;
    }

    @Override
    public boolean canTransformMultipleBlocks() {
        return true;
    }

    @Override
    public boolean canReuseTransform() {
        return false;
    }

    private boolean removesPadding() {
        return !encrypt && (padding == 2 || padding == 4 || padding == 5);
    }

    // One block through the chaining mode.
    private void processBlock(byte[] in, int inOff, byte[] out, int outOff) {
        byte[] block = new byte[blockBytes];
        System.arraycopy(in, inOff, block, 0, blockBytes);
        if (mode == 2) {
            encryptBlock(block, work);
            System.arraycopy(work, 0, out, outOff, blockBytes);
        } else if (mode == 1) {
            if (encrypt) {
                for (int i = 0; i < blockBytes; i++) {
                    block[i] ^= chain[i];
                }
                encryptBlock(block, work);
                System.arraycopy(work, 0, chain, 0, blockBytes);
                System.arraycopy(work, 0, out, outOff, blockBytes);
            } else {
                encryptBlock(block, work);
                for (int i = 0; i < blockBytes; i++) {
                    out[outOff + i] = (byte) (work[i] ^ chain[i]);
                }
                System.arraycopy(block, 0, chain, 0, blockBytes);
            }
        } else {
            // CFB: feedbackBytes at a time through the shift register
            for (int pos = 0; pos < blockBytes; pos += feedbackBytes) {
                // The register is always run forward, in decryption too.
                boolean direction = encrypt;
                encrypt = true;
                encryptBlock(chain, work);
                encrypt = direction;
                int n = Math.min(feedbackBytes, blockBytes - pos);
                byte[] cipherPart = new byte[n];
                for (int i = 0; i < n; i++) {
                    byte o = (byte) (block[pos + i] ^ work[i]);
                    out[outOff + pos + i] = o;
                    cipherPart[i] = encrypt ? o : block[pos + i];
                }
                System.arraycopy(chain, n, chain, 0, blockBytes - n);
                System.arraycopy(cipherPart, 0, chain, blockBytes - n, n);
            }
        }
    }

    @Override
    public int transformBlock(byte[] inputBuffer, int inputOffset, int inputCount, byte[] outputBuffer, int outputOffset) {
        if (inputBuffer == null) {
            throw new ArgumentNullException("inputBuffer");
        }
        if (inputCount % blockBytes != 0) {
            throw new CryptoException("Invalid input block size.");
        }
        int written = 0;
        int end = inputOffset + inputCount;
        for (int off = inputOffset; off < end; off += blockBytes) {
            if (removesPadding()) {
                if (heldBack != null) {
                    processBlock(heldBack, 0, outputBuffer, outputOffset + written);
                    written += blockBytes;
                }
                heldBack = new byte[blockBytes];
                System.arraycopy(inputBuffer, off, heldBack, 0, blockBytes);
            } else {
                processBlock(inputBuffer, off, outputBuffer, outputOffset + written);
                written += blockBytes;
            }
        }
        return written;
    }

    @Override
    public byte[] transformFinalBlock(byte[] inputBuffer, int inputOffset, int inputCount) {
        if (inputBuffer == null) {
            throw new ArgumentNullException("inputBuffer");
        }
        byte[] data = new byte[(heldBack == null ? 0 : blockBytes) + inputCount];
        int prev = 0;
        if (heldBack != null) {
            System.arraycopy(heldBack, 0, data, 0, blockBytes);
            prev = blockBytes;
            heldBack = null;
        }
        System.arraycopy(inputBuffer, inputOffset, data, prev, inputCount);
        if (encrypt) {
            data = pad(data);
        }
        if (data.length % blockBytes != 0) {
            throw new CryptoException("Invalid input block size.");
        }
        byte[] out = new byte[data.length];
        for (int off = 0; off < data.length; off += blockBytes) {
            processBlock(data, off, out, off);
        }
        return removesPadding() ? unpad(out) : out;
    }

    private byte[] pad(byte[] data) {
        int rem = data.length % blockBytes;
        int n;
        if (padding == 1) {
            return data;
        } else if (padding == 3) {
            n = rem == 0 ? 0 : blockBytes - rem;
        } else {
            n = blockBytes - rem;
        }
        byte[] padded = new byte[data.length + n];
        System.arraycopy(data, 0, padded, 0, data.length);
        if (n > 0 && padding == 2) {
            for (int i = data.length; i < padded.length; i++) {
                padded[i] = (byte) n;
            }
        } else if (n > 0 && padding == 5) {
            byte[] random = SecureRandoms.randomBytes(n - 1);
            System.arraycopy(random, 0, padded, data.length, n - 1);
        }
        if (n > 0 && padding >= 4) {
            padded[padded.length - 1] = (byte) n;
        }
        return padded;
    }

    private byte[] unpad(byte[] data) {
        if (data.length == 0) {
            return data;
        }
        int n = data[data.length - 1] & 0xFF;
        if (n < 1 || n > blockBytes || n > data.length) {
            throw new CryptoException("Bad padding length " + n + ".");
        }
        for (int i = data.length - n; i < data.length - 1; i++) {
            if ((padding == 2 && (data[i] & 0xFF) != n) || (padding == 4 && data[i] != 0)) {
                throw new CryptoException("Bad padding.");
            }
        }
        byte[] plain = new byte[data.length - n];
        System.arraycopy(data, 0, plain, 0, plain.length);
        return plain;
    }

    @Override
    public void dispose() {
        heldBack = null;
        java.util.Arrays.fill(chain, (byte) 0);
    }
}
