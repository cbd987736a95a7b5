/*
 * Checks DSA signatures by passing the hash and signature to the DsaPublicKey held in its only
 * field, which the constructor sets through setKey.
 */
package app.crypto.primitives;

import app.bytes.util.ArgumentNullException;
import app.crypto.rsa.Localization;

public class DsaSignatureVerifier extends CryptoObject {
    private DsaPublicKey key;

    public DsaSignatureVerifier(AsymmetricAlgorithm key) {
        setKey(key);
    }

    public boolean verifySignature(byte[] rgbHash, byte[] rgbSignature) {
        if (key == null) {
            throw new CryptographicException(Localization.getText("missing key"));
        }

        return key.verify(rgbHash, rgbSignature);
    }

    public void setHashAlgorithm(String strName) {
        if (strName == null) {
            throw new ArgumentNullException("strName");
        }

        // The name is only checked, not stored; a ClassCastException from the check is turned into
        // a CryptographicException.
        try {
            AltMacFactory.ensureHash(strName);
        } catch (ClassCastException e) {
            throw new CryptographicException(Localization.getText("DSA requires SHA1"));
        }
    }

    public void setKey(AsymmetricAlgorithm key) {
        if (key == null) {
            throw new ArgumentNullException("key");
        }

        // Throws ClassCastException when the algorithm is not a DsaPublicKey.
        this.key = (DsaPublicKey) key;
    }
}
