/*
 * Configures an encryption handler from a key, the document's trailer source, a file identifier
 * and a revision, then forwards byte ranges to it: update goes to encrypt, finish to doFinal, and
 * checkType asks the handler whether a named item is encrypted.
 */
package pdf.signature.cms;

import config.node.ObjectSource;
import app.util.hash.StringIndex;
import app.bytes.util.ArgumentNullException;
import app.pdf.security.crypt.CryptState;
import app.pdf.security.crypt.EncryptionHandler;

public final class PdfSignatureSession
{
    private final EncryptionHandler handler;
    
    public PdfSignatureSession(final ObjectSource objectSource, final byte[] value, final int n, final String fileId) {
        // Both checks throw before any state is built; the second rejects a source whose
        // createError() returns null.
        if (objectSource == null) {
            throw new ArgumentNullException("trailerable");
        }
        if (objectSource.createError() == null) {
            throw new ArgumentNullException("Document doesn't have encryption dictionary.");
        }
        final CryptState state = new CryptState();
        state.setKey(value);
        state.setTrailer(objectSource);
        state.setFileId(fileId);
        state.setRevision(n);
        this.handler = EncryptionHandler.create(state);
    }
    
    public final byte[] update(final byte[] array, final int n, final int n2) {
        return this.handler.encrypt(array, n, n2);
    }
    
    public final byte[] finish(final byte[] array, final int n, final int n2) {
        return this.handler.doFinal(array, n, n2);
    }
    
    public final boolean checkType(final String s) {
        return this.handler.isEncrypted(s);
    }
    
    static {
        new StringIndex("Adobe.APS", "Standard", "Adobe.PubSec");
    }
}
