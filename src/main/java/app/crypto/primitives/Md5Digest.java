package app.crypto.primitives;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 over the platform's MessageDigest (this library holds no MD5 of its own).
 */
public class Md5Digest extends DigestAlgorithm {
    private final MessageDigest md;

    public Md5Digest() {
        hashSize = 128;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException("MD5 not available", e);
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
