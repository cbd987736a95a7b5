package app.crypto.primitives;

import app.bytes.util.ArrayUtils2;

/**
 * A hash whose value depends on a secret key as well as the data.
 */
public abstract class KeyedHashAlgorithm extends CipherEngine {
    protected byte[] key;

    protected KeyedHashAlgorithm() {
    }

    public static KeyedHashAlgorithm getInstance(String name) {
        return (KeyedHashAlgorithm) CryptoConfig.createFromName(name);
    }

    public byte[] getKey() {
        return (byte[]) key.clone();
    }

    /**
     * The key cannot change while a value is being computed (state 1).
     */
    public void setKey(byte[] value) {
        if (state != 0) {
            throw new CryptoException("Key can't be changed at this state.");
        }
        zeroizeKey();
        key = (byte[]) value.clone();
    }

    private void zeroizeKey() {
        if (key != null) {
            ArrayUtils2.clearBytes(key, 0, key.length);
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        zeroizeKey();
        super.dispose(disposing);
    }
}
