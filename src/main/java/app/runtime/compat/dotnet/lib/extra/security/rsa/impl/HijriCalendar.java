/*
 * Holds an RSA key pair as big integers and performs the raw modular exponentiations. Keys come
 * either from importParameters, which checks the private values against the public modulus, or
 * from generateKeys on the first encrypt, decrypt or export. encrypt applies the private exponent
 * with random blinding, using the Chinese Remainder Theorem when all CRT values exist and falling
 * back to d mod n otherwise. decrypt applies the public exponent. The generated flag decides
 * whether sizes come from the modulus or from the configured key size, and disposal clears the
 * private values and blocks further use.
 */
package app.runtime.compat.dotnet.lib.extra.security.rsa.impl;

import app.util.hash.ItemList;
import app.bytes.util.Group;
import app.bytes.util.ArrayUtils2;
import app.bytes.util.BaseCodec;
import app.bytes.util.BufferCopier;
import app.bytes.util.ObjectDisposedException;
import app.bytes.util.Singleton;
import app.crypto.primitives.CryptoException;
import app.crypto.primitives.KeySizes;
import app.crypto.primitives.RSA;
import app.crypto.primitives.RSAParameters;
import app.crypto.rsa.OwnerBinding;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Rivest Shamir Adleman (RSA) signature and asymmetric algorithm.
 */
public class HijriCalendar extends RSA {

    /**
     * One shared generator supplies candidate primes for every instance.
     */
    private static final SecureRandom primeRandom = new SecureRandom();

    private BigInteger dq;
    private BigInteger publicExponent;
    private BigInteger p;
    /**
     * generateKeys calls this handler directly once a key pair exists.
     */
    public NodeList2 listener;
    private BigInteger qInv;
    private BigInteger q;
    private BigInteger d;
    private BigInteger modulus;
    private BigInteger dp;
    /**
     * True only when p, q, dp, dq and qInv are all known; it selects the CRT path in encrypt.
     */
    private boolean hasCrtParams = false;
    private boolean blinding = true;
    /**
     * Set once key material is present, from generation or import. Until then, sizes come from the
     * base class and keys are generated on demand.
     */
    private boolean generated = false;
    private boolean disposed = false;
    public final ItemList<NodeList2> listeners = new OwnerBinding(this);

    /**
     * Initialize a new object.
     */
    public HijriCalendar() {
        // Defaults to a 1024-bit key.
        this(1024);
    }

    /**
     * Initialize a new object with a private key size.
     *
     * @param privateKeySize The desired private key size, in bits.
     */
    public HijriCalendar(int privateKeySize) {
        legalKeySizes = new KeySizes[1];
        // Allows 384 to 16384 bits in steps of 8, and is in place before the requested size is
        // passed to the base class.
        legalKeySizes[0] = new KeySizes(384, 16384, 8);
        super.setKeySize(privateKeySize);
    }


    private static byte[] toFixedBytes(BigInteger BigInteger, int length) {
        byte[] bytes = Leaf.toByteArray(BigInteger);
        // Left-pads with zeros to the requested length and never truncates. A 3-byte value with
        // length 5 is copied to offsets 2 to 4, while a value already 5 or more bytes long is
        // returned as it is.
        if (bytes.length >= length) {
            return bytes;
        }

        byte[] padded = new byte[length];
        BufferCopier.copy(Group.wrap(bytes), 0, Group.wrap(padded), length - bytes.length, bytes.length);
        // The unpadded intermediate array is zeroed once its bytes have been copied.
        ArrayUtils2.clearBytes(bytes, 0, bytes.length);
        return padded;
    }

    private void generateKeys() {
        // generate the public and private keys
        int bits1 = ((getKeySize() + 1)) >> 1;
        int bits2 = getKeySize() - bits1;

        // set the default public exponent
        publicExponent = Leaf.fromLong(17L);

        // generate "p"
        do {
            // The public exponent is fixed at 17, and each prime is redrawn until Leaf.gcd of it
            // and 17 returns 1.
            p = BigInteger.probablePrime(bits1, primeRandom);
        } while (Leaf.gcd(p, 17L) != 1);

        // generate "q"
        do {
            do {
                // q is also redrawn when it equals p.
                q = BigInteger.probablePrime(bits2, primeRandom);
            } while (Leaf.gcd(q, 17L) != 1 || Leaf.isEqual(p, q));

            // calculate the modulus and compare it with the key size
            modulus = Leaf.multiply(p, q);
            // Primes of bits1 and bits2 bits can give a product one bit short of the target, so
            // the loop repeats until the modulus has exactly that many bits. getKeySize still
            // reports the configured size here, because generated is not yet set.
            if (modulus.bitLength() == getKeySize()) {
                break;
            }

            // the modulus is too short: replace the smaller prime by the larger one
            if (Leaf.isLess(p, q)) {
                // After a short product, p becomes the larger of the two primes before a new q is
                // drawn, which pushes the next product upward.
                p = q;
            }
        } while (true);

        // calculate "d"
        BigInteger minusOne = Leaf.subtract(p, Leaf.fromLong(1L));
        BigInteger i = Leaf.subtract(q, Leaf.fromLong(1L));
        // x is the totient (p-1)(q-1), and d is the inverse of 17 modulo it.
        BigInteger x = Leaf.multiply(minusOne, i);

        // generate our private parameters
        d = publicExponent.modInverse(x);
        // dp, dq and qInv are the CRT exponents and coefficient that encrypt uses in place of a
        // full exponentiation by d.
        dp = Leaf.mod(d, minusOne);
        dq = Leaf.mod(d, i);
        qInv = q.modInverse(p);

        // we now have our public and private key parameters
        generated = true;
        // Set only after every value has been computed, so an exception during generation leaves
        // the instance ungenerated.
        hasCrtParams = true;

        // invoke the listeners (if available)
        if (this.listeners != null) listener.handle(this, null);
    }

    /**
     * Imports the specified RSA parameters.
     *
     * @param parameters The RSA parameters.
     */
    @Override
    public void importParameters(RSAParameters parameters) {
        // A disposed instance refuses import, since its private fields have already been
        // discarded.
        if (this.disposed) {
            throw new ObjectDisposedException(DocType.text("Keypair was disposed"));
        }

        // read the supplied values
        byte[] exponent = parameters.Exponent;
        byte[] modulus = parameters.Modulus;
        byte[] d = parameters.D;
        byte[] dp = parameters.DP;
        byte[] dq = parameters.DQ;
        byte[] pInverseQ = parameters.InverseQ;
        byte[] p = parameters.P;
        byte[] q = parameters.Q;

        // ensure we have public parameters
        if (exponent == null) {
            // Only the exponent and modulus are required. Each private value is taken when
            // present; when absent, the existing field keeps its earlier value.
            throw new CryptoException(DocType.text("Missing Exponent"));
        }
        if (modulus == null) {
            throw new CryptoException(DocType.text("Missing Modulus"));
        }

        // import public key
        this.publicExponent = Leaf.fromBytes(exponent);
        this.modulus = Leaf.fromBytes(modulus);

        // import private key
        if (d != null) this.d = Leaf.fromBytes(d);
        if (dp != null) this.dp = Leaf.fromBytes(dp);
        if (dq != null) this.dq = Leaf.fromBytes(dq);
        if (pInverseQ != null) this.qInv = Leaf.fromBytes(pInverseQ);
        if (p != null) this.p = Leaf.fromBytes(p);
        if (q != null) this.q = Leaf.fromBytes(q);

        // the key is now present
        generated = true;
        // hasCrtParams needs all five CRT values: p, q, dp, dq and qInv.
        hasCrtParams = (this.p != null && this.q != null && this.dp != null);
        hasCrtParams = hasCrtParams && (this.dp != null && this.dq != null && this.qInv != null);

        // without these values the key cannot be checked for consistency
        boolean hasPrivateKey = (this.p != null && this.q != null && this.dp != null);
        if (hasPrivateKey == false) {
            return;
        }

        // the private parameters must be consistent with the public key
        boolean consistentKey = Leaf.isEqual(this.modulus, Leaf.multiply(this.p, this.q));
        if (consistentKey) {

            // ensure d matches the value derived from p, q and the exponent
            BigInteger minusP = Leaf.subtract(this.p, Leaf.fromLong(1L));
            BigInteger minusQ = Leaf.subtract(this.q, Leaf.fromLong(1L));
            BigInteger totient = Leaf.multiply(minusP, minusQ);
            BigInteger dTest = this.publicExponent.modInverse(totient);
            // d must equal the inverse of the exponent modulo (p-1)(q-1). A d that differs from
            // dTest is still accepted when dp, dq and qInv all match the values derived from
            // dTest, p and q.
            consistentKey = Leaf.isEqual(this.d, dTest);

            // do a thorough check
            if ((consistentKey == false) && this.hasCrtParams) {

                // validate the other parameters are consistent
                consistentKey = (Leaf.isEqual(this.dp, Leaf.mod(dTest, minusP)));
                consistentKey = consistentKey && (Leaf.isEqual(this.dq, Leaf.mod(dTest, minusQ)));
                consistentKey = consistentKey && (Leaf.isEqual(this.qInv, this.q.modInverse(this.p)));
            }
        }

        // finally ensure the key qualifies
        if (consistentKey == false) {
            // invalid key
            throw new CryptoException(DocType.text("Private/public key mismatch"));
        }
    }

    /**
     * Dispose of keypair resources.
     *
     * @param discardHandles TRUE to also clear the public values; otherwise FALSE.
     */
    @Override
    protected final void disposeInternal(boolean discardHandles) {
        // Private values are cleared on the first disposal, and public ones only when
        // discardHandles is true. A later call changes nothing, and disposed stays set.
        if (this.disposed == false) {
            // clear the private values
            if (d != null) {
                d = BigInteger.ZERO;
                d = null;
            }
            if (p != null) {
                p = BigInteger.ZERO;
                p = null;
            }
            if (q != null) {
                q = BigInteger.ZERO;
                q = null;
            }
            if (dp != null) {
                dp = BigInteger.ZERO;
                dp = null;
            }
            if (dq != null) {
                dq = BigInteger.ZERO;
                dq = null;
            }
            if (qInv != null) {
                qInv = BigInteger.ZERO;
                qInv = null;
            }

            // clear the public values
            if (discardHandles) {

                if (publicExponent != null) {
                    publicExponent = BigInteger.ZERO;
                    publicExponent = null;
                }
                if (modulus != null) {
                    modulus = BigInteger.ZERO;
                    modulus = null;
                }
            }
        }


        // Once this is set, encrypt, decrypt, importParameters and exportParameters all throw
        // ObjectDisposedException.
        this.disposed = true;
    }

    @Override
    public int getKeySize() {
        int keySize = 0;

        if (this.generated) {
            // Reports the modulus length rounded up to a whole byte: for a 1021-bit modulus, 1021
            // & 7 is 5, so 3 is added, giving 1024.
            keySize = this.modulus.bitLength();

            // we'll pad this size to byte boundries
            int remainder = keySize & 7;
            if (remainder != 0) {
                keySize += 8 - remainder;
            }
        } else {
            // Before any key exists, the configured size is returned, which generateKeys relies
            // on.
            keySize = super.getKeySize();
        }

        return keySize;
    }

    public boolean canUseCrt() {
        // Reports true while no key exists yet, because generated keys always include the CRT
        // values.
        boolean answer = true;

        if (this.generated) {
            answer = this.hasCrtParams;
        }

        return answer;
    }

    /**
     * Applies the private key to the source data, blinded when enabled.
     */
    @Override
    public byte[] encrypt(byte[] src) {
        if (this.disposed) {
            throw new ObjectDisposedException("private key");
        }

        // Without imported or generated keys, a new pair is made here, so the first call can be
        // slow.
        if (this.generated == false) {
            generateKeys();
        }

        BigInteger message = Leaf.fromBytes(src);

        BigInteger blind = null;
        if (this.blinding) {
            // Blinding multiplies the message by r^e mod n for a random r below the modulus bit
            // length, so the exponentiation never works on the raw message. The factor r is
            // removed after the result is computed.
            blind = Leaf.randomBelow(this.modulus.bitLength());
            BigInteger blindMod = Leaf.multiply(blind.modPow(this.publicExponent, this.modulus), message);
            message = Leaf.mod(blindMod, this.modulus);
        }

        BigInteger result = null;
        if (this.hasCrtParams) {
            // use the CRT
            BigInteger a = message.modPow(this.dp, this.p);
            BigInteger b = message.modPow(this.dq, this.q);

            BigInteger t = null;
            if (Leaf.isGreaterOrEqual(b, a)) {
                BigInteger test = Leaf.multiply(Leaf.subtract(b, a), this.qInv);
                t = Leaf.subtract(this.p, Leaf.mod(test, this.p));
            } else {
                BigInteger test = Leaf.multiply(Leaf.subtract(a, b), this.qInv);
                t = Leaf.mod(test, this.p);
            }

            BigInteger u = Leaf.multiply(this.q, t);
            result = Leaf.add(b, u);

        } else if (this.lacksPrivateKey() == false) {
            // we don't have enough parts for the CRT
            result = message.modPow(this.d, this.modulus);
        } else {
            // Reached only when keys are marked present, the CRT values are incomplete, and d or
            // the modulus is missing, as after importing a public key alone.
            throw new CryptoException(DocType.text("Missing private key to decrypt value."));
        }

        if (this.blinding) {
            // Multiplying by the inverse of r mod n cancels the blinding factor applied before the
            // exponentiation.
            BigInteger blindInverse = blind.modInverse(this.modulus);
            result = Leaf.multiply(result, blindInverse);
            result = Leaf.mod(result, this.modulus);
            blindInverse = BigInteger.ZERO;
        }

        // create our output block based upon our key size
        int octets = this.getKeySize() >> 3;
        byte[] output = toFixedBytes(result, octets);

        result = BigInteger.ZERO;

        return output;
    }

    public boolean lacksPrivateKey() {
        boolean lacksKey = false;

        if (this.generated) {
            // Before any key exists this reports false, because generation always produces d.
            lacksKey = (this.d == null) || (this.modulus == null);
        }

        return lacksKey;
    }

    /**
     * Exports the specifed RSA parameters.
     *
     * @param includePrivateParameters TRUE if private parameters should be exported; otherwise FALSE.
     * @return The exported RSA parameters.
     */
    @Override
    public RSAParameters exportParameters(boolean includePrivateParameters) {
        if (this.disposed) {
            throw new ObjectDisposedException(DocType.text("Keypair was disposed"));
        }

        if (this.generated == false) {
            // Exporting from an instance that has no key generates one first.
            this.generateKeys();
        }

        RSAParameters parameters = new RSAParameters();

        // export the public key
        parameters.Exponent = Leaf.toByteArray(this.publicExponent);
        parameters.Modulus = Leaf.toByteArray(this.modulus);

        // do private parameters
        if (includePrivateParameters) {
            if (this.d == null) {
                // the private key is not available
                throw new CryptoException("Missing private key");
            }

            parameters.D = Leaf.toByteArray(this.d);
            // D is left-padded to the modulus byte length; for example, a 127-byte D under a
            // 128-byte modulus gains one leading zero.
            if (parameters.D.length != parameters.Modulus.length) {
                byte[] newArray = new byte[parameters.Modulus.length];
                BufferCopier.copy(Group.wrap(parameters.D), 0, Group.wrap(newArray), newArray.length - parameters.D.length, parameters.D.length);
                parameters.D = newArray;
            }

            // export the Chinese Remainder Theorem (CRT) values
            // when all of them are present
            if ((this.p != null) && (this.q != null) &&
                    (this.dp != null) && (this.dq != null) &&
                    (this.qInv != null)) {
                // CRT values are padded to half the key size in bytes, which is 64 bytes for a
                // 1024-bit key, and are exported only when all five are present.
                int octets = this.getKeySize() >> 4;
                parameters.P = toFixedBytes(p, octets);
                parameters.Q = toFixedBytes(q, octets);
                parameters.DP = toFixedBytes(dp, octets);
                parameters.DQ = toFixedBytes(dq, octets);
                parameters.InverseQ = toFixedBytes(qInv, octets);
            }
        }

        return parameters;
    }

    /**
     * Applies the public key to the source data.
     *
     * @param src The data to transform.
     * @return The transformed data.
     */
    @Override
    public byte[] decrypt(byte[] src) {
        if (this.disposed) {
            throw new ObjectDisposedException("public key");
        }

        if (this.generated == false) {
            generateKeys();
        }

        BigInteger message = Leaf.fromBytes(src);
        // Applies the public exponent directly, without blinding or CRT.
        BigInteger result = message.modPow(this.publicExponent, this.modulus);

        // create our output block based upon our key size
        int octets = this.getKeySize() >> 3;

        byte[] output = toFixedBytes(result, octets);

        result = BigInteger.ZERO;

        return output;
    }

    /**
     * Handler type for the listener field. It is invoked with the sender and an event argument,
     * which generateKeys passes as null.
     */
    public static abstract class NodeList2 extends BaseCodec {
        public abstract void handle(Object sender, Singleton e);
    }


}
