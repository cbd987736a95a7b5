package app.crypto.primitives;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 over the platform's MessageDigest (this library holds no SHA-1 of its own).
 */
public class Sha1Digest extends AltMacFactory {
    private final MessageDigest md;

    public Sha1Digest() {
        hashSize = 160;
        try {
            md = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException("SHA-1 not available", e);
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
