/*
 * SHA384 stream keyed by default with 8 random bytes. Its block size depends on a fast mode that
 * defaults from a native setting.
 */
package app.crypto.primitives;

import app.crypto.rsa.SecureRandoms;
import app.crypto.rsa.NativeSettings;

public class Sha384Digest extends BufferedCipherStream {

	/**
	 * Read once when the class loads: the default is true only if NativeSettings.getFlag() returns
	 * "1".
	 */
	private static boolean defaultFastMode = "1".equals(NativeSettings.getFlag());
	private boolean fastMode;

	public Sha384Digest() {
		this(SecureRandoms.randomBytes(8));
		setFastMode(defaultFastMode);
	}

	public Sha384Digest(final byte[] keyData) {
		setFastMode(defaultFastMode);
		setAlgorithm("SHA384");
		hashSize = 384;
		setKey(keyData);
	}

	public void setFastMode(final boolean fastMode) {
		this.fastMode = fastMode;
		// Fast mode uses 64 as the block size and normal mode uses 128.
		setBlockSize(fastMode ? 64 : 128);
	}

}
