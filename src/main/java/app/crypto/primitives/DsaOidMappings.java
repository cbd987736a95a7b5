/*
 * Registers class names for the signature deformatter, hash algorithm, signature formatter and
 * asymmetric provider used with DSA, one under each AlgorithmNameMap category.
 */
package app.crypto.primitives;

class DsaOidMappings extends AlgorithmNameMap {

	public DsaOidMappings() {
		this.addSignatureDeformatter("System.Security.Cryptography.DSASignatureDeformatter");
		this.addHashAlgorithm("System.Security.Cryptography.SHA1CryptoServiceProvider");
		this.addSignatureFormatter("System.Security.Cryptography.DSASignatureFormatter");
		this.addAsymmetricProvider("System.Security.Cryptography.DSACryptoServiceProvider");
	}

}
