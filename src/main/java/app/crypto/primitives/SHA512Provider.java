package app.crypto.primitives;

import app.crypto.rsa.SecureRandoms;

/**
 * Symmetric algorithm whose transforms are {@link DesEngine} instances.
 */
public final class SHA512Provider extends DES {

    public SHA512Provider() {
        super();
    }

    /**
     * Generate a random IV of the transform's block size
     */
    @Override
    public final void generateIV() {
        // BLOCK_SIZE is used directly as a byte count, with no bit-to-byte shift.
        iv = SecureRandoms.randomByteArray(DesEngine.BLOCK_SIZE);
    }

    /**
     * Create the decryptor
     *
     * @param key The cipher key
     * @param iv  The cipher initialization vector
     * @return The transform instance
     */
    @Override
    public final CryptoTransform createDecryptor(final byte[] key, final byte[] iv) {
        // Decryptor and encryptor differ only in the boolean direction flag passed to
        // DesEngine.
        return new DesEngine(this, false, key, iv);
    }

    /**
     * Generate a new key
     */
    @Override
    public final void generateKey() {
        // The key comes from DesEngine.generateKey and replaces any previous key.
        key = DesEngine.generateKey();
    }

    /**
     * Create the encryptor
     *
     * @param key The cipher key
     * @param iv  The cipher initialization vector
     * @return The transform instance
     */
    @Override
    public final CryptoTransform createEncryptor(final byte[] key, final byte[] iv) {
        return new DesEngine(this, true, key, iv);
    }
}
