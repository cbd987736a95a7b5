/*
 * Base for symmetric ciphers with defaults of 256-bit keys and 128-bit blocks and feedback, and a
 * factory that creates instances by name through CryptoConfig.
 */
package app.crypto.primitives;

public abstract class SymmetricAlgorithm extends SymmetricCipher {

	protected SymmetricAlgorithm() {
		this.keySize = 256;
		this.blockSize = 128;
		this.feedbackSize = 128;
		// Steps of 64 from 128 to 256 allow 128, 192 and 256 for both key and block sizes.
		this.legalKeySizes = new KeySizes[]{new KeySizes(128, 256, 64)};
		this.legalBlockSizes = new KeySizes[]{new KeySizes(128, 256, 64)};
	}

	public static SymmetricAlgorithm getRijndael() {
		return getInstance("System.Security.Cryptography.Rijndael");
	}

	public static SymmetricAlgorithm getInstance(final String algName) {
		// The cast fails at run time if the name resolves to an object that is not a
		// SymmetricAlgorithm.
		return (SymmetricAlgorithm) CryptoConfig.createFromName(algName);
	}

}
