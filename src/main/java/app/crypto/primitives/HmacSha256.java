/*
 * Keyed SHA256 stream with its hash size set to 256; the no-argument form uses 8 random bytes as
 * the key.
 */
package app.crypto.primitives;

import app.crypto.rsa.SecureRandoms;

public class HmacSha256 extends BufferedCipherStream {
    public HmacSha256() {
        this(SecureRandoms.randomBytes(8));
    }

    public HmacSha256(byte[] rgbKey) {
        setAlgorithm("SHA256");
        this.hashSize = 256;
        this.setKey(rgbKey);
    }
}
