package app.crypto.primitives;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-384 over the platform's MessageDigest (this library holds no SHA-384 of its own).
 */
public class Sha384Managed extends SHA384 {
    private final MessageDigest md;

    public Sha384Managed() {
        hashSize = 384;
        try {
            md = MessageDigest.getInstance("SHA-384");
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException("SHA-384 not available", e);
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
