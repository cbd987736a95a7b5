package app.crypto.primitives;

/**
 * Computes the 512 bit SHA hash.
 */
public abstract class Sha512 extends CipherEngine
{
    protected Sha512()
    {
        // Size in bits.
        hashSize = 512;
    }

    public static Sha512 getByName(String name)
    {
        // Throws ClassCastException if the name resolves to a type other than Sha512.
        return (Sha512)CryptoConfig.createFromName(name);
    }

    /**
     * Creates the default 512 bit SHA hash implementation.
     */
    public static Sha512 createSha512()
    {
        return getByName("System.Security.Cryptography.SHA512");
    }
}
