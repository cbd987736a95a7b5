package app.crypto.primitives;

/**
 * Base of the DSA (Digital Signature Algorithm) implementations.
 */
public abstract class DsaPublicKey extends AsymmetricAlgorithm {

    protected DsaPublicKey() {
    }

    public static DsaPublicKey createDefault() {
        return (DsaPublicKey) CryptoConfig.createFromName("System.Security.Cryptography.DSA");
    }

    /**
     * True when rgbSignature is this key's signature of the hash rgbHash.
     */
    public abstract boolean verify(byte[] rgbHash, byte[] rgbSignature);

    public abstract DsaParameters exportParameters(boolean includePrivateParameters);

    public abstract void importParameters(DsaParameters parameters);
}
