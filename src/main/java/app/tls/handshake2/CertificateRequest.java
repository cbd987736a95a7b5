/*
 * Parses a certificate request body into an array of certificate type codes and an array of
 * authority names. On send(), it stores both in the server settings and flags that a certificate
 * was requested. handleHandshakeHash and handleClientFinished run the same parsing, so the arrays
 * are filled before send() reads them.
 */
package app.tls.handshake2;

import app.crypto.mode.SessionContext2;
import app.crypto.rsa.ByteVector;
import app.text.encoding.codecs.CodePageEncoding;
import app.tls.handshake.HandshakeMessage;
import app.util.hash.ValueConverter;

public class CertificateRequest extends HandshakeMessage {

    private int[] certificateTypes;
    private String[] certificateAuthorities;

    public CertificateRequest(SessionContext2 securityParameters, byte[] b_array) {
        super(securityParameters, (byte) 13, b_array);
    }


    @Override
    public void send() {
        super.send();
        getContext().getServerSettings().setCertificateTypes(certificateTypes);
        getContext().getServerSettings().setDistinguishedNames(certificateAuthorities);
        getContext().getServerSettings().setCertificateRequest(true);
    }

    @Override
    protected final void handleHandshakeHash() {
        handleClientFinished();
    }

    @Override
    protected final void handleClientFinished() {
        // One byte gives the number of type codes that follow, each one byte wide; a count of 0
        // leaves an empty array.
        int typesLength = ValueConverter.toInt(readByte(), 6);

        this.certificateTypes = new int[typesLength];
        for (int i = 0; i < typesLength; ++i) {
            this.certificateTypes[i] = ValueConverter.toInt(((readByte())), 6);
        }


        // When this check reads zero, certificateAuthorities stays null and send() passes null on
        // to the server settings.
        if(readShort() != 0) {
            ByteVector v = new ByteVector(readBytes(readShort()));
            this.certificateAuthorities = new String[v.getCount()];

            for (int i = 0; i < v.getCount(); i++) {
                ByteVector x = new ByteVector(v.getChild(i).getValue());
                // Each authority entry's second child holds the name bytes, decoded with the UTF-8
                // codec.
                this.certificateAuthorities[i] = CodePageEncoding.getUtf8WithBom().decodeToString(x.getChild(1).getValue());
            }
        }

    }
}
