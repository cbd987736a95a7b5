/*
 * RIPEMD160 stream whose default constructor keys itself with 8 random bytes.
 */
package app.crypto.primitives;

import app.crypto.rsa.SecureRandoms;

public class Ripemd160Digest extends BufferedCipherStream {

	public Ripemd160Digest() {
		this(SecureRandoms.randomBytes(8));
	}

	public Ripemd160Digest(final byte[] keyData) {
		// Name and hash size are set before setKey, so they are in place when the key is applied.
		setAlgorithm("RIPEMD160");
		hashSize = 160;
		setKey(keyData);
	}

}
