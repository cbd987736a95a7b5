package app.crypto.primitives;

/**
 * Base of the SHA-1 implementations: a 160-bit hash.
 */
public abstract class AltMacFactory extends CipherEngine {

    protected AltMacFactory() {
        hashSize = 160;
    }

    public static AltMacFactory create() {
        return ensureHash("System.Security.Cryptography.SHA1");
    }

    /**
     * The SHA-1 registered under name; throws ClassCastException when name is another algorithm.
     */
    public static AltMacFactory ensureHash(String name) {
        return (AltMacFactory) CryptoConfig.createFromName(name);
    }
}
