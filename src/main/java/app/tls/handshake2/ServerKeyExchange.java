/*
 * Reads the server's key exchange body as a modulus, an exponent and a signature, each prefixed
 * with a 16-bit length. It verifies the signature with the server key before send() copies all
 * three into the server settings. Both handle methods parse the same way, so send() must come
 * after one of them.
 */
package app.tls.handshake2;

import app.crypto.mode.AlertException;
import app.crypto.mode.SessionContext2;
import app.crypto.mode.TlsDataStream;
import app.crypto.primitives.RSAParameters;
import app.crypto.rsa.SignatureHash;
import app.tls.handshake.HandshakeMessage;

public class ServerKeyExchange extends HandshakeMessage {

    public ServerKeyExchange(SessionContext2 securityParameters, byte[ ]  b_array) {
        super(securityParameters, (byte) 12, b_array);
    }

    // Runs once the body is read, so the parameters and the signature are set.
    private void verifySignature() {
        final SignatureHash sha1 = new SignatureHash();
        // The signed span is both fields plus their two 2-byte length prefixes: a 128-byte modulus
        // and a 3-byte exponent give 135 bytes.
        int spc = securityParams.Modulus.length + securityParams.Exponent.length + 4;
        final TlsDataStream ser = new TlsDataStream();
        // Session random data comes first, then the signed span taken from the start of the body.
        ser.writeAll(getContext().getRandomData());
        ser.write(toByteArray(), 0, spc);

        sha1.hashAll(ser.toByteArray());
        ser.reset();


        if (!sha1.verifySignature(getContext().getServerSettings().getServerKey(), signature)) {
            throw new AlertException((byte) 50, "Data was not signed with the server certificate.");
        }

    }

    private RSAParameters securityParams;
    private byte[] signature;

    @Override
    public void send() {
        super.send();

        getContext().getServerSettings().setServerKeyExchange(true);
        getContext().getServerSettings().setRsaParameters(securityParams.produce());
        getContext().getServerSettings().setSignedParams(signature);
    }

    @Override
    protected final void handleHandshakeHash() {
        handleClientFinished();
    }



    @Override
    protected final void handleClientFinished() {
        securityParams = new RSAParameters();
        securityParams.Modulus = readBytes(readShort());
        securityParams.Exponent = readBytes(readShort());
        signature = readBytes(readShort());
        verifySignature();
    }
}
