package app.crypto.rsa;

import app.crypto.primitives.AltMacFactory;
import app.crypto.primitives.CipherEngine;
import app.crypto.primitives.DigestAlgorithm;

/**
 * The MD5 hash followed by the SHA-1 hash of the same data (36 bytes), as TLS 1.0 signs with RSA.
 */
public class Md5Sha1Digest extends CipherEngine {
    private final CipherEngine md5;
    private final CipherEngine sha;

    public Md5Sha1Digest() {
        md5 = DigestAlgorithm.getMd5();
        sha = AltMacFactory.create();
        hashSize = md5.getHashBits() + sha.getHashBits();
    }

    @Override
    protected void writeBlock(byte[] data, int offset, int count) {
        md5.transformBlock(data, offset, count, null, 0);
        sha.transformBlock(data, offset, count, null, 0);
    }

    @Override
    protected byte[] digestFinal() {
        md5.transformFinalBlock(new byte[0], 0, 0);
        sha.transformFinalBlock(new byte[0], 0, 0);
        byte[] a = md5.computeHash();
        byte[] b = sha.computeHash();
        byte[] both = new byte[a.length + b.length];
        System.arraycopy(a, 0, both, 0, a.length);
        System.arraycopy(b, 0, both, a.length, b.length);
        return both;
    }

    @Override
    public void reset() {
        md5.reset();
        sha.reset();
    }
}
