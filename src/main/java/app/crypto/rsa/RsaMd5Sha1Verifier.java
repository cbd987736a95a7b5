/*
 * Checks RSA PKCS#1 signatures over an already computed hash by handing the stored RSA key and
 * hash engine to RsaPkcs1.verify. The constructor sets the key, but the hash engine starts null.
 * setHashAlgorithm must therefore run before verify, or verify throws.
 */
package app.crypto.rsa;

import app.crypto.primitives.AsymmetricAlgorithm;
import app.crypto.primitives.CipherEngine;
import app.crypto.primitives.CryptoObject;
import app.crypto.primitives.RSA;
import app.crypto.primitives.CryptographicException;
import app.util.hash.StringIndex;
import app.util.hash.ValueConverter;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.ArgumentNullException;

public class RsaMd5Sha1Verifier extends CryptoObject {
    private static final StringIndex md5Sha1Factory = new StringIndex("MD5SHA1");
    private CipherEngine hashAlgorithm;
    private RSA rsaKey;

    public RsaMd5Sha1Verifier(AsymmetricAlgorithm key) {
        setKey(key);
    }

    public boolean verify(byte[] rgbHash, byte[] rgbSignature) {
        // Checks run in order: key, then hash engine, then hash. A null signature is not checked
        // here and goes on to RsaPkcs1.
        if (this.rsaKey == null) {
            throw new CryptographicException("The key is a null reference");
        } else if (this.hashAlgorithm == null) {
            throw new CryptographicException("The hash algorithm is a null reference.");
        } else if (rgbHash != null) {
            return RsaPkcs1.verify(this.rsaKey, this.hashAlgorithm, rgbHash, rgbSignature);
        } else {
            throw new ArgumentNullException("The rgbHash parameter is a null reference.");
        }
    }

    // Any name other than "MD5SHA1" is resolved by name; "MD5SHA1" uses the combined digest.
    public void setHashAlgorithm(String strHashName) {
        this.hashAlgorithm = md5Sha1Factory.indexOf(strHashName) != 0 ? CipherEngine.getInstance(strHashName) : new Md5Sha1Digest();
    }

    public void setKey(AsymmetricAlgorithm key) {
        // Any key that is not an RSA instance throws ArgumentRangeException, which leaves the
        // earlier key in place when setKey is called again.
        if (ValueConverter.isInstanceOf(key, RSA.class)) {
            this.rsaKey = ValueConverter.checkedCast(key, RSA.class);
            return;
        }
        throw new ArgumentRangeException("Specfied key is not an RSA key");
    }
}
