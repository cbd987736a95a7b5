package app.crypto.rsa;

import app.crypto.primitives.CryptoException;

import java.security.NoSuchAlgorithmException;

/**
 * MD2 over the platform's MessageDigest (this library holds no MD2 of its own).
 */
public class Md2Digest extends MessageDigest {
    private final java.security.MessageDigest md;

    public Md2Digest() {
        try {
            md = java.security.MessageDigest.getInstance("MD2");
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException("MD2 not available", e);
        }
    }

    @Override
    protected void writeBlock(byte[] data, int offset, int count) {
        md.update(data, offset, count);
    }

    @Override
    protected byte[] digestFinal() {
        return md.digest();
    }

    @Override
    public void reset() {
        md.reset();
    }
}
