package app.runtime.compat.dotnet.lib.extra.security.rsa.impl;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Big-number helper of the RSA key: unsigned big-endian byte conversion and the arithmetic the
 * key pair uses, on java.math.BigInteger.
 */
public final class Leaf {

    private static final SecureRandom random = new SecureRandom();

    private Leaf() {
    }

    /**
     * The magnitude as unsigned big-endian bytes, without a leading zero byte.
     */
    public static byte[] toByteArray(BigInteger value) {
        byte[] bytes = value.toByteArray();
        if (bytes.length > 1 && bytes[0] == 0) {
            byte[] trimmed = new byte[bytes.length - 1];
            System.arraycopy(bytes, 1, trimmed, 0, trimmed.length);
            return trimmed;
        }
        return bytes;
    }

    /**
     * Reads unsigned big-endian bytes.
     */
    static BigInteger fromBytes(byte[] bytes) {
        return new BigInteger(1, bytes);
    }

    static BigInteger fromLong(long value) {
        return BigInteger.valueOf(value);
    }

    static long gcd(BigInteger a, long b) {
        return a.gcd(BigInteger.valueOf(b)).longValue();
    }

    static boolean isEqual(BigInteger a, BigInteger b) {
        return a.compareTo(b) == 0;
    }

    static boolean isLess(BigInteger a, BigInteger b) {
        return a.compareTo(b) < 0;
    }

    static boolean isGreaterOrEqual(BigInteger a, BigInteger b) {
        return a.compareTo(b) >= 0;
    }

    static BigInteger add(BigInteger a, BigInteger b) {
        return a.add(b);
    }

    static BigInteger subtract(BigInteger a, BigInteger b) {
        return a.subtract(b);
    }

    static BigInteger multiply(BigInteger a, BigInteger b) {
        return a.multiply(b);
    }

    static BigInteger mod(BigInteger a, BigInteger m) {
        return a.mod(m);
    }

    /**
     * A random value of at most the given number of bits.
     */
    static BigInteger randomBelow(int bits) {
        return new BigInteger(bits, random);
    }
}
