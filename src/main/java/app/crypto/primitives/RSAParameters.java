/*
 * Holds the eight RSA key components as byte arrays. produce, clone and copyTo share array
 * references rather than copying the bytes. equals compares the same eight fields pairwise, and
 * hashCode combines their array contents.
 */
package app.crypto.primitives;

import app.bytes.util.ObjectHelper;
import app.util.hash.OrderedValue;
import java.util.Arrays;

/**
 * Represents the standard parameters for the RSA algorithm.
 */
public class RSAParameters extends OrderedValue<RSAParameters> {
    private static boolean strictNulls = true;
    public byte[] P;
    public byte[] Q;
    public byte[] D;
    public byte[] DP;
    public byte[] DQ;
    public byte[] InverseQ;

    /**
     * Modulus and Exponent are the public part; the six fields above are private-key components.
     */
    public byte[] Modulus;
    public byte[] Exponent;

    /**
     * Initializes a new instance of the RSAParameters class.
     */
    public RSAParameters() {
    }

    @Override
    public RSAParameters produce() {
        // The new instance shares every array with this one, so clearing the bytes of a produced
        // copy also clears this object's bytes.
        RSAParameters v = new RSAParameters();
        copyTo(v);
        return v;
    }

    @Override
    public Object clone() {
        return produce();
    }

    @Override
    public boolean equals(Object obj) {
        // The assertion can fire only when strictNulls is false and obj is null.
        if (!strictNulls && obj == null) throw new AssertionError();
        if (ObjectHelper.isSameReference(null, obj)) return false;
        if (ObjectHelper.isSameReference(this, obj)) return true;
        if (!(obj instanceof RSAParameters)) return false;
        RSAParameters castObj = (RSAParameters) obj;
        return ObjectHelper.equalsNullSafe(castObj.P, P)
                && ObjectHelper.equalsNullSafe(castObj.Q, Q)
                && ObjectHelper.equalsNullSafe(castObj.D, D)
                && ObjectHelper.equalsNullSafe(castObj.DP, DP)
                && ObjectHelper.equalsNullSafe(castObj.DQ, DQ)
                && ObjectHelper.equalsNullSafe(castObj.InverseQ, InverseQ)
                && ObjectHelper.equalsNullSafe(castObj.Modulus, Modulus)
                && ObjectHelper.equalsNullSafe(castObj.Exponent, Exponent);
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31, and a null field adds 0, so
        // an instance with all fields null hashes to 0.
        int result = P != null ? Arrays.hashCode(P) : 0;
        result = result * 31 + (Q != null ? Arrays.hashCode(Q) : 0);
        result = result * 31 + (D != null ? Arrays.hashCode(D) : 0);
        result = result * 31 + (DP != null ? Arrays.hashCode(DP) : 0);
        result = result * 31 + (DQ != null ? Arrays.hashCode(DQ) : 0);
        result = result * 31 + (InverseQ != null ? Arrays.hashCode(InverseQ) : 0);
        result = result * 31 + (Modulus != null ? Arrays.hashCode(Modulus) : 0);
        result = result * 31 + (Exponent != null ? Arrays.hashCode(Exponent) : 0);
        return result;
    }

    /**
     * Overwrites all eight fields of v, including with nulls.
     */
    public void copyTo(RSAParameters v) {
        v.P = P;
        v.Q = Q;
        v.D = D;
        v.DP = DP;
        v.DQ = DQ;
        v.InverseQ = InverseQ;
        v.Modulus = Modulus;
        v.Exponent = Exponent;
    }
}
