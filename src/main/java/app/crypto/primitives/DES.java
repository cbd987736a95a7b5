/*
 * Specialises the symmetric cipher base for DES. The constructor fixes key and block size at 64
 * bits and feedback size at 8, and registers 64 as the only legal key and block size. Instances
 * come from the crypto configuration by name. Two static checks compare an 8-byte key against
 * fixed tables, and setKey runs both before storing a copy, so a key matching either table is
 * refused.
 */
package app.crypto.primitives;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;
import app.crypto.rsa.Localization;

public abstract class DES extends SymmetricCipher {

    /**
     * Four 8-byte rows that isWeakKey matches against; a key matches a row when each of its bytes
     * differs from the row's byte in at most the lowest bit.
     */
    private static byte[][] ParityMasks = new byte[][]{new byte[]{1, 1, 1, 1, 1, 1, 1, 1}, new byte[]{31, 31, 31, 31, 15, 15, 15, 15}, new byte[]{-31, -31, -31, -31, -15, -15, -15, -15}, new byte[]{-1, -1, -1, -1, -1, -1, -1, -1}};
    /**
     * Twelve 8-byte rows that isSemiWeakKey matches against in the same way.
     */
    private static byte[][] SemiWeakKeys = new byte[][]{new byte[]{0, 30, 0, 30, 0, 14, 0, 14}, new byte[]{0, -32, 0, -32, 0, -16, 0, -16}, new byte[]{0, -2, 0, -2, 0, -2, 0, -2}, new byte[]{30, 0, 30, 0, 14, 0, 14, 0}, new byte[]{30, -32, 30, -32, 14, -16, 14, -16}, new byte[]{30, -2, 30, -2, 14, -2, 14, -2}, new byte[]{-32, 0, -32, 0, -16, 0, -16, 0}, new byte[]{-32, 30, -32, 30, -16, 14, -16, 14}, new byte[]{-32, -2, -32, -2, -16, -2, -16, -2}, new byte[]{-2, 0, -2, 0, -2, 0, -2, 0}, new byte[]{-2, 30, -2, 30, -2, 14, -2, 14}, new byte[]{-2, -32, -2, -32, -2, -16, -2, -16}};

    protected DES() {
        this.keySize = 64;
        this.blockSize = 64;
        this.feedbackSize = 8;
        this.legalKeySizes = new KeySizes[1];
        this.legalKeySizes[0] = new KeySizes(64, 64, 0);
        this.legalBlockSizes = new KeySizes[1];
        this.legalBlockSizes[0] = new KeySizes(64, 64, 0);
    }

    public static DES create() {
        // The fixed name is resolved by createNamed, whose cast throws ClassCastException if the
        // configuration maps the name to an object that is not a DES.
        return DES.createNamed("System.Security.Cryptography.DES");
    }

    public static boolean isWeakKey(byte[] rgbKey) {
        int j;
        if (rgbKey == null) {
            throw new CryptoException(Localization.getText("Null Key"));
        }
        if (rgbKey.length != 8) {
            throw new CryptoException(Localization.getText("Wrong Key Length"));
        }
        // quick reject: every nibble must be 0x0, 0x1, 0xE or 0xF
        for (j = 0; j < rgbKey.length; ++j) {
            int i = 255 & rgbKey[j];
            // OR with 17 sets the low bit of both nibbles, so only nibbles 0, 1, E or F yield one
            // of the four accepted values: 0x1E gives 31 and passes, while 0x20 gives 49 and
            // returns false.
            int k = i | 17;
            if (k != 17 && k != 31 && k != 241 && k != 255) {
                return false;
            }
        }
        // compare against the table, ignoring the parity bit of each byte
        for (j = 0; j < DES.ParityMasks.length; ++j) {
            int k;
            // The empty loop advances k while the unsigned XOR is 0 or 1; e.g. 0x1F against 0x1E
            // gives 1 and continues, while 0x1F against 0x0E gives 0x11 and stops.
            for (k = 0; k < rgbKey.length && (255 & rgbKey[k] ^ 255 & DES.ParityMasks[j][k]) <= 1; ++k) {
            }
            // k reaches 8 only when every byte matched this row.
            if (k == 8) {
                return true;
            }
        }
        return false;
    }

    public static DES createNamed(String algName) {
        return (DES) CryptoConfig.createFromName(algName);
    }

    public static boolean isSemiWeakKey(byte[] rgbKey) {
        int j;
        if (rgbKey == null) {
            throw new CryptoException(Localization.getText("Null Key"));
        }
        if (rgbKey.length != 8) {
            throw new CryptoException(Localization.getText("Wrong Key Length"));
        }
        // quick reject: every nibble must be 0x0, 0x1, 0xE or 0xF
        for (j = 0; j < rgbKey.length; ++j) {
            int i = 255 & rgbKey[j];
            int k = i | 17;
            if (k != 17 && k != 31 && k != 241 && k != 255) {
                return false;
            }
        }
        // compare against the table, ignoring the parity bit of each byte
        for (j = 0; j < DES.SemiWeakKeys.length; ++j) {
            int k;
            for (k = 0; k < rgbKey.length && (255 & rgbKey[k] ^ 255 & DES.SemiWeakKeys[j][k]) <= 1; ++k) {
            }
            if (k == 8) {
                return true;
            }
        }
        return false;
    }

    @Override
    public byte[] getKey() {
        // The key is generated on first read, and a copy is returned so that changes made by the
        // caller do not reach the stored key.
        if (key == null) {
            generateKey();
        }
        return (byte[]) key.clone();
    }

    /**
     * Checks run in the order null, length, weak, semi-weak. Any failure leaves the old key in
     * place, and keySize is not touched here.
     */
    @Override
    public void setKey(byte[] value) {
        if (value == null) {
            throw new ArgumentNullException("Key");
        }
        if (value.length != 8) {
            throw new ArgumentRangeException(Localization.getText("Wrong Key Length"));
        }
        if (DES.isWeakKey(value)) {
            throw new CryptoException(Localization.getText("Weak Key"));
        }
        if (DES.isSemiWeakKey(value)) {
            throw new CryptoException(Localization.getText("Semi Weak Key"));
        }
        this.key = (byte[]) value.clone();
    }
}
