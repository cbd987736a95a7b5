package app.crypto.primitives;

/**
 * Names the classes that make up a signature scheme: its deformatter, hash algorithm, formatter
 * and asymmetric key provider.
 */
class AlgorithmNameMap {
	private String signatureDeformatter;
	private String hashAlgorithm;
	private String signatureFormatter;
	private String asymmetricProvider;

	public void addSignatureDeformatter(String name) {
		this.signatureDeformatter = name;
	}

	public void addHashAlgorithm(String name) {
		this.hashAlgorithm = name;
	}

	public void addSignatureFormatter(String name) {
		this.signatureFormatter = name;
	}

	public void addAsymmetricProvider(String name) {
		this.asymmetricProvider = name;
	}
}
