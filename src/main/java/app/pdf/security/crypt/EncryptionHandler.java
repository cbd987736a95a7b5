package app.pdf.security.crypt;

import app.pdf.security.PdfEncryptionHandler;
import config.node.PdfDictionary;
import config.node.PdfObject;

/**
 * A security handler of the Encrypt dictionary's Filter: it checks the state when created, then
 * encrypts and decrypts the bytes of one object at a time, keyed by its object and generation
 * numbers.
 */
public abstract class EncryptionHandler {
    private final CryptState state;

    protected EncryptionHandler(CryptState state) {
        this.state = state;
    }

    /**
     * The handler named by the Filter entry ("Standard" or "Adobe.PubSec"), initialized.
     */
    public static EncryptionHandler create(CryptState state) {
        PdfDictionary dict = state.getTrailer().createError();
        PdfObject filter = dict.lookup("Filter");
        String name = filter != null ? filter.asNamed().getName() : "";
        EncryptionHandler handler;
        if ("Standard".equals(name)) {
            handler = new StandardSecurityHandler(state);
        } else if ("Adobe.PubSec".equals(name)) {
            handler = new PdfEncryptionHandler(state);
        } else {
            throw new UnsupportedOperationException("Security handler " + name);
        }
        handler.initialize();
        return handler;
    }

    public final CryptState getState() {
        return state;
    }

    /**
     * Reads the Encrypt dictionary and checks what this handler needs of it.
     */
    public abstract void initialize();

    public abstract byte[] decrypt(byte[] content, int objNum, int genNum);

    public abstract byte[] encrypt(byte[] content, int objNum, int genNum);

    /**
     * Decrypts the whole content of one object.
     */
    public final byte[] doFinal(byte[] content, int objNum, int genNum) {
        return decrypt(content, objNum, genNum);
    }

    /**
     * Whether the password is the document's user password.
     */
    public boolean isEncrypted(String password) {
        return false;
    }
}
