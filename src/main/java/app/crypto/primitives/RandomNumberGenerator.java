package app.crypto.primitives;

import app.bytes.util.ObjectHelper;

/**
 * Represents the base class from which all cryptographic random number generators derive.
 */
public abstract class RandomNumberGenerator {
    @Override
    public String toString() {
        return "System.Security.Cryptography." + ObjectHelper.getType(this).getName()
                .substring(ObjectHelper.getType(this).getName().lastIndexOf('.') + 1);
    }

    /**
     * Initializes a new instance of the {@link RandomNumberGenerator} class.
     */
    protected RandomNumberGenerator() {
    }

    /**
     * Creates a new instance of the default implementation of the {@link RandomNumberGenerator} class.
     *
     * @return A new instance of the default implementation of the {@link RandomNumberGenerator} class.
     */
    public static RandomNumberGenerator create() {
        // The default implementation is whatever CryptoConfig maps this name to.
        return createFromName("System.Security.Cryptography.RandomNumberGenerator");
    }

    public static RandomNumberGenerator createFromName(String name) {
        // Throws ClassCastException if the name resolves to an object that is not a
        // RandomNumberGenerator.
        return (RandomNumberGenerator) CryptoConfig.createFromName(name);
    }

    /**
     * Fills an array of bytes with random values.
     *
     * @param data An array of bytes to contain random values.
     */
    public abstract void nextBytes(byte[] data);

    /**
     * Fills an array of bytes with random nonzero values.
     *
     * @param data The array to fill with random values.
     */
    public abstract void fillNonZeroBytes(byte[] data);
}
