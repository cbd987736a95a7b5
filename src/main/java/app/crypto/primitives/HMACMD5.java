package app.crypto.primitives;

import app.crypto.rsa.SecureRandoms;

/**
 * Keyed hash over MD5 with a 128-bit hash size; the default constructor uses a random 8-byte key.
 **/
public class HMACMD5 extends BufferedCipherStream {
    public HMACMD5() {
        // The random 8-byte key is created anew for each default-constructed instance.
        this(SecureRandoms.randomBytes(8));
    }

    public HMACMD5(byte[] key) {
        setAlgorithm("MD5");
        // hashSize is in bits: 128 bits gives a 16-byte MD5 digest.
        hashSize = 128;
        setKey(key);
    }
}
