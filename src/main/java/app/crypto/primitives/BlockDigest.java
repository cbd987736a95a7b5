package app.crypto.primitives;

/**
 * Base of the SHA-256 implementations: a 256-bit hash.
 */
public abstract class BlockDigest extends CipherEngine {

    protected BlockDigest() {
        hashSize = 256;
    }

    public static BlockDigest create() {
        return (BlockDigest) CryptoConfig.createFromName("System.Security.Cryptography.SHA256");
    }
}
