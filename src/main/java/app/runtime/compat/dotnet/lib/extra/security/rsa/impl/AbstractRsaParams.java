/*
 * Configures a symmetric cipher base with a 128-bit default key, 64-bit block and feedback sizes,
 * and fixed legal size ranges; the initialization vector is always empty and cannot be set.
 */
package app.runtime.compat.dotnet.lib.extra.security.rsa.impl;

import app.crypto.primitives.KeySizes;
import app.crypto.primitives.SymmetricCipher;

/**
 * Symmetric cipher base with fixed default sizes and no
 * initialization vector.
 */
public abstract class AbstractRsaParams extends SymmetricCipher {
    private static KeySizes[] blockSizeRanges = {
            new KeySizes(64, 64, 0)
    };

    private static KeySizes[] keySizeRanges = {
            new KeySizes(40, 2048, 8)
    };

    /**
     * Both range arrays are static, so the legalBlockSizes and legalKeySizes of every instance
     * refer to the same array objects.
     */
    public AbstractRsaParams() {
        keySize = 128;
        blockSize = 64;
        feedbackSize = 64;
        legalBlockSizes = blockSizeRanges;
        legalKeySizes = keySizeRanges;
    }

    /**
     * Returns an empty initialization vector.
     */
    @Override
    public byte[] getIV() {
        return new byte[0];
    }

    /**
     * Ignores the given initialization vector.
     */
    @Override
    public void setIV(byte[] iv) {
    }
}
