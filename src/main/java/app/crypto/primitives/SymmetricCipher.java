/*
 * Holds the shared state of a symmetric cipher: key, IV, key and block sizes, mode and padding.
 * Key and IV are created lazily by the subclass's generateKey and generateIV on first read, and
 * the getters hand out copies. The no-argument createEncryptor and createDecryptor pass those
 * values to the abstract two-argument forms. Changing the key size drops the key and changing the
 * block size drops the IV, so the next read regenerates them, and clear and dispose zero the key
 * bytes once.
 */
package app.crypto.primitives;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArrayUtils2;
import app.bytes.util.Disposable2;
import app.bytes.util.Node2;
import app.bytes.util.ObjectHelper;
import app.bytes.util.ObjectHelper2;
import app.crypto.rsa.Localization;

public abstract class SymmetricCipher implements Disposable2 {
    protected int keySize;

    protected int blockSize;

    protected byte[] iv;

    protected KeySizes[] legalBlockSizes;

    protected byte[] key;

    protected int feedbackSize;

    protected KeySizes[] legalKeySizes;
    private int mode = 1;
    private int padding = 2;
    /**
     * Makes disposeCore act only on its first call.
     */
    private boolean disposed = false;

    protected SymmetricCipher() {
    }

    public static SymmetricCipher createFromName(String algName) {
        return (SymmetricCipher) CryptoConfig.createFromName(algName);
    }

    public byte[] getKey() {
        if (key == null) {
            generateKey();
        }

        return (byte[]) key.clone();
    }

    public void clear() {
        // Does the same cleanup as dispose, without the final consume call.
        disposeCore(true);
    }

    public abstract void generateKey();

    public abstract CryptoTransform createDecryptor(byte[] bytes, byte[] bytes1);

    public void setMode(int value) {
        // Only raw values known to HijriCalendar are accepted; a rejected value leaves mode
        // unchanged.
        if (!Node2.containsRawValue(HijriCalendar.class, value)) {
            throw new CryptoException(Localization.getText("Cipher mode not available"));
        }
        this.mode = value;
    }

    public CryptoTransform createDecryptor() {
        // getKey runs before getIV, so a missing key is generated before a missing IV.
        return createDecryptor(getKey(), getIV());
    }

    public int getPadding() {
        return this.padding;
    }

    public abstract void generateIV();

    protected void disposeCore(boolean disposing) {
        if (disposed) {
            return;
        }

        if (key != null) {
            // The bytes are zeroed before the reference is dropped, so the old array no longer
            // holds the key.
            ArrayUtils2.clearBytes(key, 0, key.length);
            key = null;
        }

        disposed = true;
    }

    public void setKey(byte[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        // Length in bytes times 8 gives the size in bits; a 16-byte key gives 128.
        int size = (value.length << 3);
        if (!KeySizes.isLegalSize(legalKeySizes, size)) {
            throw new CryptoException(Localization.getText("Key size not supported by algorithm"));
        }

        this.keySize = size;
        this.key = (byte[]) value.clone();
    }

    public abstract CryptoTransform createEncryptor(byte[] bytes, byte[] bytes1);

    public int getMode() {
        return mode;
    }

    @Override
    public void dispose() {
        disposeCore(true);
        ObjectHelper2.consume(this);
    }

    public byte[] getIV() {
        if (iv == null) {
            generateIV();
        }

        return (byte[]) iv.clone();
    }

    public CryptoTransform createEncryptor() {
        return createEncryptor(getKey(), getIV());
    }

    public void setPadding(int value) {
        if (!Node2.containsRawValue(IntegerRegistration.class, value)) {
            throw new CryptoException(Localization.getText("Padding mode not available"));
        }
        this.padding = value;
    }

    public int getFeedbackSize() {
        return feedbackSize;
    }

    public void setIV(byte[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        // The IV must be exactly one block long: with blockSize 64, only an 8-byte array passes.
        if ((value.length << 3) != this.blockSize) {
            throw new CryptoException(Localization.getText("IV length is different than block size"));
        }

        this.iv = (byte[]) value.clone();
    }

    public int getBlockSize() {
        return blockSize;
    }

    @Override
    public String toString() {
        return "System.Security.Cryptography." + ObjectHelper.getType((Object) this).getName()
                .substring(ObjectHelper.getType((Object) this).getName().lastIndexOf('.') + 1);
    }

    public void setKeySize(int value) {
        if (!KeySizes.isLegalSize(legalKeySizes, value)) {
            throw new CryptoException(Localization.getText("Key size not supported by algorithm"));
        }

        this.keySize = value;
        // The stored key no longer matches the new size, so it is dropped and the next getKey
        // calls generateKey.
        this.key = null;
    }

    public int getKeySize() {
        return keySize;
    }

    public KeySizes[] getLegalKeySizes() {
        return legalKeySizes;
    }

    public void setBlockSize(int value) {

        if (!KeySizes.isLegalSize(legalBlockSizes, value)) {
            throw new CryptoException(Localization.getText("block size not supported by algorithm"));
        }

        // Setting the current size again keeps the IV; only a real change discards it.
        if (this.blockSize != value) {
            this.blockSize = value;
            this.iv = null;
        }
    }

}
