/*
 * Base for hash algorithms that defaults the hash size to 128 and creates instances by name
 * through CryptoConfig.
 */
package app.crypto.primitives;

public abstract class DigestAlgorithm extends CipherEngine {

	protected DigestAlgorithm() {
		hashSize = 128;
	}

	public static DigestAlgorithm getInstance(final String algName) {
		// The cast fails at run time if the name resolves to an object that is not a
		// DigestAlgorithm.
		return (DigestAlgorithm) CryptoConfig.createFromName(algName);
	}

	public static DigestAlgorithm getMd5() {
		return getInstance("System.Security.Cryptography.MD5");
	}

}
