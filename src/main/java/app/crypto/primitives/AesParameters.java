package app.crypto.primitives;

import app.crypto.rsa.SecureRandoms;

/**
 * AES: Rijndael with the block fixed at 128 bits and keys of 128, 192 or 256 bits. The transforms
 * run on the platform's AES cipher (this library holds no AES of its own).
 */
public final class AesParameters extends SymmetricAlgorithm {

    public AesParameters() {
        this.legalBlockSizes = new KeySizes[]{new KeySizes(128, 128, 0)};
    }

    @Override
    public void generateKey() {
        key = SecureRandoms.randomBytes(keySize >> 3);
    }

    @Override
    public void generateIV() {
        iv = SecureRandoms.randomBytes(blockSize >> 3);
    }

    @Override
    public CryptoTransform createEncryptor(byte[] key, byte[] iv) {
        return new AesTransform(this, true, key, iv);
    }

    @Override
    public CryptoTransform createDecryptor(byte[] key, byte[] iv) {
        return new AesTransform(this, false, key, iv);
    }
}
