/*
 * Checks the server's finished message against a value computed from the session's handshake
 * transcript and master secret, throwing AlertException on mismatch; send() then sets the
 * handshake state to 2. handleHandshakeHash derives the value with a ByteBlock fed the transcript
 * and senderLabel, whereas handleClientFinished runs the cipher's prf over a SignatureHash digest
 * of the transcript.
 */
package app.tls.handshake2;

import app.crypto.mode.AlertException;
import app.crypto.mode.ByteBlock;
import app.crypto.mode.CipherMode;
import app.crypto.mode.SessionContext2;
import app.crypto.primitives.HashAlgorithm;
import app.crypto.rsa.SignatureHash;
import app.tls.handshake.HandshakeMessage;
import app.util.hash.ValueConverter;

public class Finished extends HandshakeMessage {


    public Finished(SessionContext2 securityParameters, byte[ ]  b_array) {
        super(securityParameters, (byte) 20, b_array);
    }
    /**
     * Fed after the transcript in handleHandshakeHash, so the order of the two inputs shapes the
     * result.
     */
    private static byte[] senderLabel = new byte[] {
            83, 82, 86, 82,
    };

    @Override
    public void send() {
        super.send();
        getContext().setHandshakeState(2);
    }

    @Override
    protected final void handleHandshakeHash() {
        HashAlgorithm prf = new ByteBlock(getContext().getMasterSecret());
        byte[] handshakeMessages = getContext().getHandshakeMessages().toByteArray();

        prf.transformBlock(handshakeMessages, 0, handshakeMessages.length, handshakeMessages, 0);
        prf.transformBlock(
                senderLabel,
                0,
                senderLabel.length,
                senderLabel, 0);

        // Finalizing with zero bytes completes the digest that getHash() then returns.
        prf.transformFinalBlock(CipherMode.EMPTY_BYTES, 0, 0);

        // Reads as many bytes as getPosition() reports and compares them with the computed value.
        final byte[] hash = readBytes(ValueConverter.toInt(getPosition(), 11));
        final byte[] actual = prf.getHash();

        if (!HandshakeMessage.compare(actual, hash)) {
            throw new AlertException((byte) 71, "Invalid ServerFinished message received.");
        }

    }




    @Override
    protected final void handleClientFinished() {
        final byte[] hash = readBytes(ValueConverter.toInt(getPosition(), 11));
        HashAlgorithm sha = new SignatureHash();
        byte[] handshakeMessages = getContext().getHandshakeMessages().toByteArray();
        byte[] value = sha.computeHash(handshakeMessages, 0, handshakeMessages.length);
        // Asks prf for 12 bytes, with the label "server finished" and the transcript digest as
        // seed.
        final byte[] actual = getContext().getCurrentParameters()
                .getCipher().prf(getContext().getMasterSecret(), "server finished", value, 12);

        if (!HandshakeMessage.compare(actual, hash)) {
            throw new AlertException("Invalid ServerFinished message received.");
        }
    }
}
