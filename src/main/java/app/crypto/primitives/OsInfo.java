package app.crypto.primitives;

import app.bytes.util.ArgumentNullException;
import app.crypto.rsa.Localization;

/**
 * Base of the Triple DES ciphers: a 64-bit block and a key of two or three 8-byte DES keys
 * (128 or 192 bits).
 */
public abstract class OsInfo extends SymmetricCipher {

    protected OsInfo() {
        keySize = 192;
        blockSize = 64;
        feedbackSize = 8;
        legalKeySizes = new KeySizes[]{new KeySizes(128, 192, 64)};
        legalBlockSizes = new KeySizes[]{new KeySizes(64, 64, 0)};
    }

    public static OsInfo create() {
        return (OsInfo) CryptoConfig.createFromName("System.Security.Cryptography.TripleDES");
    }

    /**
     * True when the key's parts repeat so that Triple DES comes down to single DES: K1 = K2 for a
     * 16-byte key, K1 = K2 or K2 = K3 for a 24-byte key.
     */
    public static boolean isSemiWeakKey(byte[] rgbKey) {
        if (rgbKey == null) {
            throw new CryptoException(Localization.getText("Null Key"));
        }
        if (rgbKey.length == 16) {
            for (int i = 0; i < 8; i++) {
                if (rgbKey[i] != rgbKey[i + 8]) {
                    return false;
                }
            }
        } else if (rgbKey.length == 24) {
            boolean firstTwo = true;
            for (int i = 0; i < 8; i++) {
                if (rgbKey[i] != rgbKey[i + 8]) {
                    firstTwo = false;
                    break;
                }
            }
            if (!firstTwo) {
                for (int i = 8; i < 16; i++) {
                    if (rgbKey[i] != rgbKey[i + 8]) {
                        return false;
                    }
                }
            }
        } else {
            throw new CryptoException(Localization.getText("Wrong Key Length"));
        }
        return true;
    }

    @Override
    public byte[] getKey() {
        if (key == null) {
            do {
                generateKey();
            } while (isSemiWeakKey(key));
        }
        return (byte[]) key.clone();
    }

    @Override
    public void setKey(byte[] value) {
        if (value == null) {
            throw new ArgumentNullException("Key");
        }
        if (isSemiWeakKey(value)) {
            throw new CryptoException(Localization.getText("Weak Key"));
        }
        super.setKey(value);
    }
}
