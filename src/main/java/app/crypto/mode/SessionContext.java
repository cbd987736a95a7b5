/*
 * Holds a certificate, a key record derived from it, a buffer and a label. attachSession stores
 * the certificate and immediately rebuilds the record from the certificate's key algorithm and
 * parameters, so after that call the record matches the session. The buffer and label are plain
 * values used by other classes.
 */
package app.crypto.mode;

import app.bytes.util.StringUtil;
import app.bytes.util.security.cryptography.x509.Branch;
import app.bitflags.CertificateHolder;
import security.x509.certificate.CertificateCodec;
import app.crypto.rsa.RecordBuffer;

public final class SessionContext {

    private CertificateHolder session;
    private RecordBuffer state;
    private Branch buffer;
    private String label;

    public SessionContext() {
        // Starts with an empty buffer and an empty label, so the getters return non-null values
        // until a setter replaces them.
        buffer = new Branch();
        label = StringUtil.EMPTY;
    }

    public final void setBuffer(Branch peerFactory) {
        buffer = peerFactory;
    }

    public final String getLabel() {
        return label;
    }

    public final void attachSession(CertificateHolder session) {
        this.session = session;
        refreshState();
    }

    public final Branch getBuffer() {
        return buffer;
    }

    public final void setLabel(String name) {
        label = (name);
    }

    public final void refreshState() {
        // Attaching null clears the record instead of keeping one built from an earlier
        // certificate.
        if (session == null) {
            state = null;
            return;
        }
        // Parses the raw certificate bytes, creates the record from the key algorithm, and then
        // sets the encoded algorithm parameters on it.
        CertificateCodec.SignedCertificate signedObject = new CertificateCodec.SignedCertificate(session.getRawData());
        state = (new RecordBuffer(signedObject.getKeyAlgorithmParams().getAlgorithm()));
        RecordBuffer state = this.state;
        byte[] signature = signedObject.getKeyAlgorithmParams().getParameters(false).toByteArray();
        state.setParameters(signature);
    }

    public final CertificateHolder getSession() {
        return session;
    }

}
