package app.crypto.primitives;

import app.crypto.rsa.SecureRandoms;

/**
 * Keyed hash over SHA1 with a 160-bit hash size; the default constructor uses a random 8-byte key.
 **/
public class HMACSHA1 extends BufferedCipherStream {
    public HMACSHA1() {
        // The random 8-byte key is created anew for each default-constructed instance.
        this(SecureRandoms.randomBytes(8));
    }

    public HMACSHA1(byte[] key) {
        setAlgorithm("SHA1");
        // hashSize is in bits: 160 bits gives a 20-byte SHA1 digest.
        hashSize = 160;
        setKey(key);
    }
}
