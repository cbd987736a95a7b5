package app.crypto.primitives;

/**
 * The exception that is thrown when an error occurs during a cryptographic operation.
 */
public class CryptographicException extends CryptoException {
    /**
     * Adds no state of its own. Both constructors only delegate to CryptoException.
     */
    public CryptographicException() {
    }

    /**
     * Initializes a new instance of the CryptographicException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public CryptographicException(final String message) {
        super(message);
    }
}
