package app.crypto.rsa;

import app.bytes.util.BaseCodec;
import app.bytes.util.ObjectDisposedException;
import app.bytes.util.Singleton;
import app.crypto.primitives.CryptoException;
import app.crypto.primitives.DsaParameters;
import app.crypto.primitives.DsaPublicKey;
import app.crypto.primitives.KeySizes;
import app.runtime.compat.dotnet.lib.extra.security.rsa.impl.EngineBinding;
import app.runtime.compat.dotnet.lib.extra.security.rsa.impl.Leaf;
import app.util.hash.ItemList;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;

/**
 * Digital Signature Algorithm (DSA) key: holds p, q, g, y and the private x, verifies signatures.
 * A key that is used before one was imported is generated (through the platform's DSA key pair
 * generator) and the key-generated listeners are told.
 */
public class BaseCalendar extends DsaPublicKey {

    private BigInteger p;
    private BigInteger q;
    private BigInteger g;
    private BigInteger y;
    private BigInteger x;
    private BigInteger j;
    private byte[] seed;
    private int counter;
    private boolean generated = false;
    private boolean disposed = false;
    public NodeList2 listener;
    public final ItemList<NodeList2> listNode = new EngineBinding(this);

    public BaseCalendar(int keySize) {
        legalKeySizes = new KeySizes[1];
        legalKeySizes[0] = new KeySizes(512, 1024, 64);
        keySizeValue = keySize;
    }

    private static BigInteger toBigInteger(byte[] bytes) {
        return bytes == null ? null : new BigInteger(1, bytes);
    }

    private static byte[] toBytes(BigInteger value) {
        return value == null ? null : Leaf.toByteArray(value);
    }

    private void generate() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("DSA");
            generator.initialize(getKeySize());
            KeyPair pair = generator.generateKeyPair();
            DSAParams params = ((DSAPublicKey) pair.getPublic()).getParams();
            p = params.getP();
            q = params.getQ();
            g = params.getG();
            y = ((DSAPublicKey) pair.getPublic()).getY();
            x = ((DSAPrivateKey) pair.getPrivate()).getX();
            j = p.subtract(BigInteger.ONE).divide(q);
            seed = null;
            counter = 0;
        } catch (GeneralSecurityException e) {
            throw new CryptoException("DSA key generation failed", e);
        }
        generated = true;
        if (this.listener != null) listener.invoke(this, null);
    }

    @Override
    public int getKeySize() {
        if (generated) {
            return p.bitLength();
        }
        return super.getKeySize();
    }

    /**
     * True when the key holds no private part (x).
     */
    public boolean isExportable() {
        return generated && x == null;
    }

    @Override
    public DsaParameters exportParameters(boolean includePrivateParameters) {
        if (disposed) {
            throw new ObjectDisposedException(Localization.getText("Keypair was disposed"));
        }
        if (!generated) {
            generate();
        }
        if (includePrivateParameters && x == null) {
            throw new CryptoException("no private key to export");
        }
        DsaParameters parameters = new DsaParameters();
        parameters.P = toBytes(p);
        parameters.Q = toBytes(q);
        parameters.generator = toBytes(g);
        parameters.Y = toBytes(y);
        parameters.J = toBytes(j);
        if (seed != null) {
            parameters.seed = seed;
            parameters.counter = counter;
        }
        if (includePrivateParameters) {
            parameters.validation = toBytes(x);
        }
        return parameters;
    }

    @Override
    public void importParameters(DsaParameters parameters) {
        if (disposed) {
            throw new ObjectDisposedException(Localization.getText("Keypair was disposed"));
        }
        // P, Q and G are required; Y may be rebuilt from X
        if (parameters.P == null || parameters.Q == null || parameters.generator == null) {
            throw new CryptoException(Localization.getText("Missing mandatory DSA parameters (P, Q or G)."));
        }
        if (parameters.validation == null && parameters.Y == null) {
            throw new CryptoException(Localization.getText("Missing both public (Y) and private (X) keys."));
        }
        p = toBigInteger(parameters.P);
        q = toBigInteger(parameters.Q);
        g = toBigInteger(parameters.generator);
        x = toBigInteger(parameters.validation);
        y = parameters.Y != null ? toBigInteger(parameters.Y) : g.modPow(x, p);
        j = parameters.J != null ? toBigInteger(parameters.J) : p.subtract(BigInteger.ONE).divide(q);
        seed = parameters.seed;
        counter = parameters.counter;
        generated = true;
    }

    /**
     * Verifies the 40-byte signature (r then s) of a 20-byte hash.
     */
    @Override
    public boolean verify(byte[] rgbHash, byte[] rgbSignature) {
        if (disposed) {
            throw new ObjectDisposedException(Localization.getText("Keypair was disposed"));
        }
        if (rgbHash == null) {
            throw new app.bytes.util.ArgumentNullException("rgbHash");
        }
        if (rgbSignature == null) {
            throw new app.bytes.util.ArgumentNullException("rgbSignature");
        }
        if (rgbHash.length != 20) {
            throw new CryptoException("invalid hash length");
        }
        if (rgbSignature.length != 40) {
            throw new CryptoException("invalid signature length");
        }
        if (!generated) {
            return false;
        }
        byte[] half = new byte[20];
        System.arraycopy(rgbSignature, 0, half, 0, 20);
        BigInteger r = new BigInteger(1, half);
        System.arraycopy(rgbSignature, 20, half, 0, 20);
        BigInteger s = new BigInteger(1, half);
        if (r.signum() <= 0 || r.compareTo(q) >= 0 || s.signum() <= 0 || s.compareTo(q) >= 0) {
            return false;
        }
        BigInteger m = new BigInteger(1, rgbHash);
        BigInteger w = s.modInverse(q);
        BigInteger u1 = m.multiply(w).mod(q);
        BigInteger u2 = r.multiply(w).mod(q);
        BigInteger v = g.modPow(u1, p).multiply(y.modPow(u2, p)).mod(p).mod(q);
        return v.equals(r);
    }

    @Override
    protected void disposeInternal(boolean disposing) {
        if (!disposed) {
            x = null;
            if (disposing) {
                p = null;
                q = null;
                g = null;
                y = null;
                j = null;
                seed = null;
            }
        }
        disposed = true;
    }

    /**
     * Key-generated callback.
     */
    public static abstract class NodeList2 extends BaseCodec {
        public abstract void invoke(Object sender, Singleton e);
    }
}
