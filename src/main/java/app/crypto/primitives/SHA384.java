package app.crypto.primitives;

/**
 * Computes the 384-bit SHA-384 hash.
 */
public abstract class SHA384 extends CipherEngine {

    protected SHA384() {
        // hashSize is in bits: 384 bits is a 48-byte digest.
        hashSize = 384;
    }

    public static SHA384 createFromName(final String hashName) {
        // Throws ClassCastException if the name does not resolve to a SHA384.
        return (SHA384) CryptoConfig.createFromName(hashName);
    }

    /**
     * Instantiates a new instance of the SHA384 hash algorithm implementation.
     *
     * @return A new instance of the SHA384 hash algorithm implementation.
     */
    public static SHA384 create() {
        return createFromName("System.Security.Cryptography.SHA384");
    }
}
