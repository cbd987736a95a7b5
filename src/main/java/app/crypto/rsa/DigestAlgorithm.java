/*
 * Abstract base for digest engines built on CipherEngine. getInstance resolves a name through
 * CryptoConfig, and getMd4 calls it with "MD4".
 */
package app.crypto.rsa;

import app.crypto.primitives.CipherEngine;
import app.crypto.primitives.CryptoConfig;

public abstract class DigestAlgorithm extends CipherEngine {
    protected DigestAlgorithm() {
        // Every subclass gets hashSize 128 here, before its own constructor body runs.
        this.hashSize = 128;
    }

    // Falls back to the built-in MD4 implementation when no algorithm is registered under the name.
    public static DigestAlgorithm getInstance(String str) {
        // A registered object that is not a DigestAlgorithm fails this cast with
        // ClassCastException rather than falling back.
        DigestAlgorithm da = (DigestAlgorithm) CryptoConfig.createFromName(str);
        if (da == null) {
            da = new MD4Digest();
        }
        return da;
    }

    public static DigestAlgorithm getMd4() {
        return getInstance("MD4");
    }
}
