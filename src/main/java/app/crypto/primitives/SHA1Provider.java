package app.crypto.primitives;

import app.crypto.rsa.SecureRandoms;

/**
 * Symmetric algorithm whose transforms are {@link TripleDes} instances.
 */
public final class SHA1Provider extends OsInfo {
    public SHA1Provider() {
        super();
    }

    /**
     * Generate a random IV of one block
     */
    @Override
    public final void generateIV() {
        // blockSize is in bits, so shifting right by 3 gives bytes. For example, a 64-bit block
        // gives an 8-byte IV.
        iv = SecureRandoms.randomByteArray(blockSize >> 3);
    }

    /**
     * Create the decryptor
     *
     * @param key The cipher key
     * @param iv  The cipher IV
     * @return The transform instance
     */
    @Override
    public final CryptoTransform createDecryptor(final byte[] key, final byte[] iv) {
        // Decryptor and encryptor differ only in the boolean direction flag passed to TripleDes.
        return new TripleDes(this, false, key, iv);
    }

    /**
     * Generate a new key
     */
    @Override
    public final void generateKey() {
        key = TripleDes.generateKey();
    }

    /**
     * Create the encryptor
     *
     * @param key The cipher key
     * @param iv  The cipher IV
     * @return The transform instance
     */
    @Override
    public final CryptoTransform createEncryptor(final byte[] key, final byte[] iv) {
        return new TripleDes(this, true, key, iv);
    }
}
