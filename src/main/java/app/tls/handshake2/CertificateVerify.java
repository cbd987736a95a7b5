/*
 * Builds the client's certificate-verify body: it hashes the handshake transcript kept in the
 * session, signs the digest with the client certificate's private key, and writes the signature as
 * a 16-bit length followed by its bytes. handleHandshakeHash digests with a ByteBlock keyed by the
 * master secret, while handleClientFinished uses a SignatureHash; otherwise the two paths match.
 * When the selected key is an RsaSigner, or its signing call throws NotImplementedException,
 * extractCertificateKey combines the first configured certificate's public modulus and exponent
 * with that key's private parts, and signing is retried with the result.
 */
package app.tls.handshake2;

import app.bytes.util.BufferCopier;
import app.bytes.util.Group;
import app.bytes.util.NotImplementedException;
import app.crypto.mode.AlertException;
import app.crypto.mode.ByteBlock;
import app.crypto.mode.CacheEntry;
import app.crypto.mode.SessionContext2;
import app.crypto.primitives.AsymmetricAlgorithm;
import app.crypto.primitives.RSA;
import app.crypto.primitives.RSAParameters;
import app.crypto.primitives.RsaSigner;
import app.crypto.rsa.ByteVector;
import app.crypto.rsa.RecordBuffer;
import app.crypto.rsa.SignatureHash;
import app.tls.handshake.HandshakeMessage;
import app.util.hash.ValueConverter;

public class CertificateVerify extends HandshakeMessage {

    public CertificateVerify(SessionContext2 securityParameters) {
        super(securityParameters, (byte) 15);
    }

    // Rebuilds the key from the first certificate's modulus and exponent and the private parts of the given key
    private RSA extractCertificateKey(RSA value) {
        RSAParameters rsaParams = new RSAParameters();
        // Exports with private parts included so D, P, Q and the CRT values can be copied below.
        RSAParameters serverCertParams = value.exportParameters(true).produce();


        // Only the first configured certificate is read. Its public key's elements 0 and 1 must
        // both carry tag 2, otherwise the method returns null.
        ByteVector cert = new ByteVector(getContext()
                .getSettings().getCertificates().get(0)
                .getRawData());
        ByteVector tbs = cert.getChild(0);
        // When the first child of the to-be-signed part carries tag 0xA0, every later field sits
        // one place further on, so the public key info is child 6 instead of 5.
        int keyInfo = ValueConverter.toInt(tbs.getChild(0).getTag(), 6) == 0xA0 ? 6 : 5;
        byte[] bits = tbs.getChild(keyInfo).getChild(1).getValue();
        // The key bytes start after the first byte of the bit string value, so one byte is
        // skipped.
        byte[] key = new byte[bits.length - 1];
        BufferCopier.copy(Group.wrap(bits), 1, Group.wrap(key), 0, key.length);
        ByteVector vector = new ByteVector(key);

        ByteVector pM = vector.getChild(0);
        if (pM == null || ValueConverter.toInt(pM.getTag(), 6) != 2) {
            return null;
        }

        ByteVector pE = vector.getChild(1);
        if (ValueConverter.toInt(pE.getTag(), 6) != 2) {
            return null;
        }



        byte[] n = pM.getValue();

        // drop the leading zero byte of the modulus
        if (ValueConverter.toInt(n[0],6) == 0) {
            byte[] newValue = new byte[n.length - 1];
            BufferCopier.copy(Group.wrap(n), 1, Group.wrap(newValue), 0, newValue.length);
            n = newValue;
        }

        rsaParams.Modulus = n;
        rsaParams.Exponent = pE.getValue();
        rsaParams.D = serverCertParams.D;
        rsaParams.DP = serverCertParams.DP;
        rsaParams.DQ = serverCertParams.DQ;
        rsaParams.InverseQ = serverCertParams.InverseQ;
        rsaParams.P = serverCertParams.P;
        rsaParams.Q = serverCertParams.Q;


        // Key size in bits comes from the trimmed modulus: a 129-byte modulus with a leading zero
        // becomes 128 bytes, giving 1024.
        int modulusLength = rsaParams.Modulus.length << 3;

        RecordBuffer keyBuffer = new RecordBuffer(modulusLength);
        keyBuffer.importParameters(rsaParams.produce());

        return keyBuffer;
    }



    @Override
    public void send() {
        super.send();
        // reset() runs after super.send(), so the body is emitted before it is cleared.
        reset();
    }

    @Override
    protected final void handleHandshakeHash() {
        CacheEntry entry = (CacheEntry)getContext();

        AsymmetricAlgorithm clientCertKey = entry.getSession().selectPrivateKey(entry.getSettings().getClientCertificate(), entry.getSettings().getTargetHost());
        if (clientCertKey == null) {
            throw new AlertException((byte) 90, "Client certificate Private Key unavailable.");
        }

        ByteBlock exchange = new ByteBlock(entry.getMasterSecret());
        // The stream's position is passed as the length to digest, so only the bytes written so
        // far are hashed.
        exchange.transformFinalBlock(entry.getHandshakeMessages().toByteArray(), 0, ValueConverter.toInt(entry.getHandshakeMessages().getPosition(), 11));

        byte[] signedData = null;


        // A key that is an RsaSigner skips the direct attempt and goes straight to the rebuilt
        // key.
        if (!ValueConverter.isInstanceOf(clientCertKey, RsaSigner.class)) {
            try {
                signedData = exchange.createSignature((RSA) clientCertKey);
            } catch (NotImplementedException e) {
                // falls back to the key rebuilt from the certificate below
            }
        }


        if(signedData == null) {
            RSA pk = extractCertificateKey((RSA) clientCertKey);
            signedData = exchange.createSignature(pk);
        }

        // The signature length goes first as a 16-bit value, for example 128 for a 1024-bit key,
        // then the signature bytes.
        writeShort(ValueConverter.toShort(signedData.length, 9));
        write(signedData, 0, signedData.length);
    }

    @Override
    protected final void handleClientFinished() {
        CacheEntry entry = (CacheEntry)getContext();
        AsymmetricAlgorithm clientCertKey = entry.getSession().selectPrivateKey(entry.getSettings().getClientCertificate(), entry.getSettings().getTargetHost());

        if (clientCertKey == null) {
            throw new AlertException((byte) 90, "Client certificate Private Key unavailable.");
        }

        SignatureHash sha1 = new SignatureHash();
        sha1.computeHash(entry.getHandshakeMessages().toByteArray(), 0, ValueConverter.toInt(entry.getHandshakeMessages().getPosition(), 11));


        byte[] signedData = null;


        // Same selection as handleHandshakeHash: direct signing unless the key is an RsaSigner.
        if (!ValueConverter.isInstanceOf(clientCertKey, RsaSigner.class)) {
            try {
                signedData = sha1.createSignature((RSA) clientCertKey);
            } catch (NotImplementedException e) {
                // falls back to the key rebuilt from the certificate below
            }
        }


        if(signedData == null) {
            RSA pk = extractCertificateKey((RSA) clientCertKey);
            signedData = sha1.createSignature(pk);
        }

        writeShort(ValueConverter.toShort(signedData.length, 9));
        write(signedData, 0, signedData.length);
    }
}
