/*
 * Holds DSA key parameters as public mutable fields, together with counter, seed and validation
 * data. produce and clone build a new instance through copyTo, which shares the array references
 * rather than copying their contents. equals and hashCode both cover the counter and all seven
 * arrays.
 */
package app.crypto.primitives;

import app.bytes.util.ObjectHelper;
import app.util.hash.OrderedValue;
import java.util.Arrays;

public class DsaParameters extends OrderedValue<DsaParameters> {
    /**
     * This flag is set true and never changed here, so the assertion in equals is skipped and a
     * null argument returns false instead of throwing.
     */
    private static boolean assertionsDisabled = true;

    public byte[] P;

    public byte[] Q;

    public byte[] generator;

    public byte[] Y;

    public byte[] J;

    public byte[] seed;

    public int counter;

    public byte[] validation;

    @Override
    public DsaParameters produce() {
        DsaParameters dsaParameters;
        // Shallow copy: the new instance points at the same byte arrays as this one.
        copyTo(dsaParameters = new DsaParameters());
        return dsaParameters;
    }

    @Override
    public Object clone() {
        return produce();
    }

    @Override
    public boolean equals(Object obj) {
        if (!assertionsDisabled && (obj == null)) {
            throw new AssertionError();
        }

        if (ObjectHelper.isSameReference(null, obj)) {
            return false;
        }

        if (ObjectHelper.isSameReference(this, obj)) {
            return true;
        }
        // An object of any other type becomes null, which makes the result false.
        DsaParameters params = (obj instanceof DsaParameters) ? ((DsaParameters) obj) : null;
        return null != params &&
                params.counter == counter &&
                ObjectHelper.equalsNullSafe(params.P, P) &&
                ObjectHelper.equalsNullSafe(params.Q, Q) &&
                ObjectHelper.equalsNullSafe(params.generator, generator) &&
                ObjectHelper.equalsNullSafe(params.Y, Y) &&
                ObjectHelper.equalsNullSafe(params.J, J) &&
                ObjectHelper.equalsNullSafe(params.seed, seed) &&
                ObjectHelper.equalsNullSafe(params.validation, validation);
    }

    @Override
    public int hashCode() {
        // Starts from counter and folds in each array's content hash with multiplier 31, a null
        // array adding 0; e.g. counter 2 with all arrays null gives 2*31^7.
        int hash = counter;
        hash = 31 * hash + (null != P ? Arrays.hashCode(P) : 0);
        hash = 31 * hash + (null != Q ? Arrays.hashCode(Q) : 0);
        hash = 31 * hash + (null != generator ? Arrays.hashCode(generator) : 0);
        hash = 31 * hash + (null != Y ? Arrays.hashCode(Y) : 0);
        hash = 31 * hash + (null != J ? Arrays.hashCode(J) : 0);
        hash = 31 * hash + (null != seed ? Arrays.hashCode(seed) : 0);
        hash = 31 * hash + (null != validation ? Arrays.hashCode(validation) : 0);
        return hash;
    }

    /**
     * Arrays are assigned by reference, so writing into one instance's arrays also changes the
     * copy.
     */
    public void copyTo(DsaParameters other) {
        other.counter = counter;
        other.P = P;
        other.generator = generator;
        other.Q = Q;
        other.Y = Y;
        other.J = J;
        other.seed = seed;
        other.validation = validation;
    }
}
