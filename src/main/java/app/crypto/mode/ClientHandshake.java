/*
 * A client-side stream that opens a secure connection to the credentials' host, taking its
 * protocol and revocation setting from ConnectionManager. Server certificate validation records
 * the first reported code and consults an optional certificate policy. It returns early when a
 * validation handler is present. isFatalAlert later classifies the recorded code, so it reflects
 * the most recent validation call.
 */
package app.crypto.mode;

import app.file.stream.AsyncStream;
import app.bytes.util.net.ConnectionManager;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.Credentials;
import app.bytes.util.net.Endpoint;
import app.bytes.util.security.cryptography.x509.Branch;
import app.bytes.util.security.cryptography.x509.Certificate;
import app.bytes.util.security.cryptography.x509.CertificateChain;
import app.bitflags.CertificateHolder;

public class ClientHandshake extends SslClientStream {

    private Credentials keyInfo;
    /**
     * Holds the first code passed to validateServerCertificate, or 0 when none was passed.
     * isFatalAlert reads this field.
     */
    private int alertCode;

    public ClientHandshake(AsyncStream client, Branch networkStream,
            Credentials signatureGenerator, byte[] sharedKeyFile) {
        super(client, signatureGenerator.getAddress().getHost(), false,
                ConnectionManager.getSecurityProtocol(), networkStream);
        keyInfo = signatureGenerator;
        alertCode = 0;
        // When initial bytes are given, they are written into the inherited input buffer during
        // construction.
        if (sharedKeyFile != null) {
            inputBuffer.write(sharedKeyFile, 0, sharedKeyFile.length);
        }
        super.setRevocationCheck(ConnectionManager.getRevocationCheck());
        // Registers a selector that picks the first certificate of a collection, and a key
        // selector, in the inherited selection lists.
        certificateSelection.add(new FirstElementSelector(this));
        keySelection.add(new KeySelector(this));
    }

    public boolean isFatalAlert() {
        int i = alertCode;
        // Only these two codes count as fatal. Zero and every other code return false.
        switch (i) {
            case -2146762486:
                return true;
            case -2146762487:
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean validateServerCertificate(CertificateHolder holder, int[] alertCodes) {
        int i = 0;
        // The result starts true only when at least one code was reported. An empty array gives
        // false and records 0.
        boolean cancel = alertCodes.length > 0;
        if (cancel) {
            alertCode = alertCodes[0];
        } else {
            alertCode = 0;
        }
        if (ConnectionManager.getCertificatePolicy() != null) {
            Endpoint creds = keyInfo.getEndpoint();
            // A policy that rejects makes the method return false at once. One that accepts forces
            // the result to true even when no codes were reported.
            if (!ConnectionManager.getCertificatePolicy().check(creds, holder, keyInfo, alertCode)) {
                return false;
            }
            cancel = true;
        }
        // When a validation handler is present, the current result is returned without consulting
        // the validation callback.
        if (hasValidationHandler()) {
            return cancel;
        }
        if (ConnectionManager.getValidationCallback() != null) {
            int length = alertCodes.length;
            // Advances i to the index of the first -2146762490 code, or to the array length if
            // that code is absent.
            while (i < length) {
                if (alertCodes[i] != -2146762490) {
                    i++;
                } else {
                    break;
                }
            }
            Certificate exception = new Certificate(holder.getRawData());
            new CertificateChain().build(exception);
            throw null;
        }
        return cancel;
    }
}
