/*
 * Converts boxed numbers between the kinds named by integer type codes, and casts or tests objects
 * against classes while treating Group adapters and raw arrays as interchangeable. Each toX method
 * switches on the source code, unboxes value to the boxed class that code expects, then masks,
 * truncates or range-checks it for the target; codes outside 4 to 15 throw InvalidCastException.
 * Decimal sources are first passed through produce(). defaultValue builds zero values and, for
 * ResultProvider types, uses two shared static collections, each locked on itself when accessed.
 */
package app.util.hash;

import app.system.props.TypeMatcher;
import app.bytes.util.Group;
import app.bytes.util.Decimal;
import app.bytes.util.DoubleHelper;
import app.bytes.util.FloatUtils;
import app.bytes.util.InvalidCastException;
import app.bytes.util.NullReferenceException;
import app.bytes.util.ResultProvider;
import app.bytes.util.RuntimeType;
import app.bytes.util.UnsignedLong;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect.TypeInfoCache;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Type codes used by the conversion methods: 4 char, 5 signed byte, 6 unsigned byte,
 * 7 short, 8 unsigned short, 9 int, 10 unsigned int, 11 long, 12 unsigned long,
 * 13 float, 14 double, 15 decimal.
 */
public final class ValueConverter {

    /**
     * Classes for which defaultValue has already attempted Class.forName, so later calls skip the
     * load step; every access synchronizes on this set.
     */
    private final static HashSet<Class<?>> registeredTypes = new HashSet<Class<?>>();

    /**
     * Per-class producers that defaultValue tries before reflective construction; read only
     * through lookupEntry, which locks on this map.
     */
    private final static HashMap<Class, Producer> entryCache = new HashMap<>();


    /**
     * Performs no type check. A non-null obj is returned as is, except that an array is wrapped
     * when Group is requested, and an adapter is unwrapped when an array type is
     * requested. A null obj throws only for system types.
     */
    public static <T> T castValue(Object obj, Class<T> type) {

        // The null check runs before the type check, so a null obj with a null type reaches
        // getTypeInfo(null) rather than the "type can't be null" error.
        if (obj == null) {

            if (getTypeInfo(type).isSystemType()) {

                throw new IllegalStateException("Value type object can't be null");

            }

            return null;
        }

        if (type == null) {

            throw new IllegalStateException("type can't be null");

        }

        T arrayTypeWrapper = null;

        // For a Group request a non-array obj falls through and is returned unchanged, not
        // wrapped.
        if (type.equals(Group.class)) {

            if (obj.getClass().isArray()) {

                return (T) Group.wrap(arrayTypeWrapper = (T) obj);
            }

        }

        // The cast to T is unchecked, so a mismatched obj is not caught here but wherever the
        // caller first uses the result as a concrete type.
        arrayTypeWrapper = (T) obj;


        // Example: asking for int[].class with a Group returns the array it adapts, while asking
        // with a plain int[] returns that array as is.
        if (type.isArray() == true && (arrayTypeWrapper instanceof Group)) {

            arrayTypeWrapper = (T) Group.getArray((Group) arrayTypeWrapper);
        }

        return arrayTypeWrapper;
    }

    /**
     * Unlike castValue this returns null instead of a mismatched object, and a null obj yields
     * null for every type, before type is even checked.
     */
    public static <T> T checkedCast(Object obj, Class<T> type) {

        if (obj == null) {

            return null;
        }

        if (type == null) {

            throw new IllegalStateException("type can't be null");

        }

        T arrayTypeWrapper = null;

        // Group requests accept an existing Group as is, wrap a raw array, and give null for
        // anything else.
        if (type == Group.class) {

            if (Group.class.isInstance(obj)) {

                return arrayTypeWrapper = (T) obj;

            } else if (obj.getClass().isArray()) {

                return (T) Group.wrap(arrayTypeWrapper = (T) obj);

            }

            return null;

        } else if (type.isArray()) {

            // An adapter is unwrapped first, so a Group passed for String[].class is judged by the
            // array inside it.
            if (Group.class.isInstance(obj)) {

                obj = Group.getArray((Group) obj);

            }

            // isInstance applies array covariance, so a String[] passes for Object[].class but an
            // int[] does not.
            if (obj.getClass().isArray() == true && type.isInstance(obj)) {

                return arrayTypeWrapper = (T) obj;

            }

            return null;

        } else if (type.isPrimitive() || TypeMatcher.toPrimitive(type) != null) {

            throw new IllegalStateException("reference type or nullable type required");

        }

        return type.isInstance(obj) ? (arrayTypeWrapper = (T) obj) : null;

    }

    /**
     * Returns the low 16 bits of the source as an int in 0 to 65535. Example: byte -1 under code 5
     * sign-extends to 0xFFFFFFFF and masks to 65535, while the same byte under code 6 gives 255.
     */
    public static int toInt16(Object value, int typeId) {
        switch (typeId) {
            default: {
                throw new InvalidCastException();
            }

            case 5: {
                return ((Byte) value) & 0xffff;
            }
            case 6: {
                return ((Byte) value) & 0xff;
            }
            case 4: {
                return ((Character) (Object) value) & 0xffff;
            }
            case 7: {
                return ((Short) value) & 0xffff;
            }
            // Code 8 arrives boxed as Integer and codes 10 to 12 as Long; any other boxed class
            // throws ClassCastException.
            case 8: {
                return ((Integer) value) & 0xffff;
            }
            case 9: {
                return ((Integer) value) & 0xffff;
            }
            // Only the low 16 bits survive, so 70000L gives 4464.
            case 10:
            case 11:
            case 12: {
                return ((Long) value).intValue() & 0xffff;
            }

            case 13: {
                // Negative floats are not rejected: -1.5f truncates to -1L and masks to 65535.
                // Floats above about 2^31 give 0.
                float res = ((Float) value);
                return FloatUtils.isInfinite(res) || FloatUtils.isNaN(res) == true ? 0 : res > 2.1474836E09F ? 0 : (int) (((long) res) & 0xffff);
            }
            case 14: {
                // Doubles from 2^63 up give 0. Below -2^63 the long cast yields Long.MIN_VALUE,
                // whose low 16 bits are 0, so the result is 0 there too.
                double dub = ((Double) value);
                return DoubleHelper.isNaN(dub) == true || DoubleHelper.isInfinity(dub) == true ? 0 : dub >= 9.223372036854776E18 ? 0 : (int) ((long) dub & 0xffffL);
            }
            case 15: {
                return Decimal.toUInt16(((Decimal) value).produce());
            }
        }
    }

    public static Object unwrap(Object obj) {

        // A ResultProvider is replaced by what it produces; any other object, including null, is
        // returned unchanged.
        return obj instanceof ResultProvider ? ((ResultProvider) obj).produce() : obj;

    }

    /**
     * Applies the same Group and array rules as checkedCast but answers with a boolean; null obj
     * gives false.
     */
    public static <T> boolean isInstanceOf(Object obj, Class<T> type) {

        if (obj == null) {

            return false;

        }

        if (type == null) {

            throw new IllegalStateException("type can't be null");

        }

        if (type == Group.class) {

            // Both an adapter and a raw array count as Group.
            return Group.class.isInstance(obj) ? true : obj.getClass().isArray();

        } else if (type.isArray()) {

            if (Group.class.isInstance(obj)) {

                obj = Group.getArray((Group) obj);

            }

            return obj.getClass().isArray() ? type.isInstance(obj) : false;
        }

        // Primitive classes are swapped for their wrapper because Class.isInstance is false for
        // every object when the class is primitive, so a boxed 5 could never match int.class.
        Class cls = type.isPrimitive() ? TypeMatcher.toWrapper(type) : type;

        return cls.isInstance(obj);
    }

    /**
     * Returns the low 16 bits as a char. Signed bytes sign-extend first, so byte -1 becomes char
     * 65535 under code 5 but 255 under code 6.
     */
    public static char toChar(Object value, int typeId) {
        switch (typeId) {
            default: {
                throw new InvalidCastException();
            }
            case 5: {
                return (char) ((Byte) value).intValue();
            }
            case 6: {
                return (char) (((Byte) value) & 0xff);
            }
            case 4: {
                return ((Character) value);
            }
            case 7: {
                return (char) (((Short) value) & 0xffff);
            }
            case 8: {
                return (char) (((Integer) value) & 0xffff);
            }
            case 9: {
                return (char) (((Integer) value) & 0xffff);
            }
            case 10:
            case 11:
            case 12: {
                return (char) (((Long) value) & 0xffff);
            }
            case 13: {
                // Casting the Object to float unboxes a Float; any other boxed class throws
                // ClassCastException.
                float dbl = (float) value;
                // The float limit here is about 2^32 rather than 2^31, so 3e9f passes and keeps
                // its low 16 bits, 24064.
                return FloatUtils.isNaN(dbl) == true || FloatUtils.isInfinite(dbl) ? 0 : ((dbl > 4.2949673E09F) ? 0 : ((char) (Float.valueOf(dbl).longValue() & 0xffff)));
            }
            case 14: {
                double dbl = (double) value;
                return DoubleHelper.isNaN(dbl) == true || DoubleHelper.isInfinity(dbl) == true ? 0 : ((dbl >= 9.223372036854776E18) ? 0 : ((char) (Double.valueOf(dbl).longValue() & 0xffff)));
            }
            case 15: {
                return Decimal.toChar(((Decimal) value).produce());
            }
        }
    }

    /**
     * Returns the low 8 bits as a signed byte. Codes 5 and 6 return the stored byte bits
     * unchanged. Example: code 8 value 200 masks to 200 and casts to -56.
     */
    public static byte toByte(Object value, int typeId) {
        switch (typeId) {
            default: {
                throw new InvalidCastException();
            }

            case 5: {
                return ((Byte) value);
            }
            case 6: {
                return ((Byte) value);
            }
            case 4: {
                return (byte) ((Character) value).charValue();
            }
            case 7: {
                return ((Short) (Object) value).byteValue();
            }
            case 8: {

                return (byte) (((Integer) value) & 0xff);
            }
            case 9: {
                return ((Integer) (Object) value).byteValue();
            }
            case 10:
            case 11:
            case 12: {
                return (byte) (((Long) value) & 0xff);
            }

            case 13: {
                // Floats above about 2^31 give 0; negatives truncate toward zero and keep their
                // low 8 bits, so -1.5f gives -1.
                float dbl = (float) value;
                return FloatUtils.isInfinite(dbl) || FloatUtils.isNaN(dbl) == true ? 0 : (dbl > 2.1474836E09F ? 0 : (byte) ((Float.valueOf(dbl).longValue() & 0xff)));
            }
            case 14: {
                double dbl = (double) value;
                return DoubleHelper.isNaN(dbl) == true || DoubleHelper.isInfinity(dbl) == true ? 0 : (dbl >= 9.223372036854776E18 ? 0 : (byte) ((Double.valueOf(dbl).longValue() & 0xff)));
            }
            case 15: {
                return Decimal.toByte(((Decimal) value).produce());
            }
        }
    }

    /**
     * Returns the low 16 bits as a signed short. Example: code 8 value 40000 masks to 40000 and
     * casts to -25536.
     */
    public static short toShort(Object value, int typeId) {
        switch (typeId) {
            default: {
                throw new InvalidCastException();
            }
            case 5: {
                // Sign-extends, so byte -1 gives -1; code 6 below masks the same byte to 255.
                return (Byte.valueOf((Byte) value));
            }
            case 6: {
                return (short) (((Byte) value) & 0xff);
            }
            case 4: {
                return (short) (((Character) value).charValue());
            }
            case 7: {
                return (Short) value;
            }
            case 8: {
                return (short) (((Integer) value) & 0xffff);
            }
            case 9: {
                return (short) (((Integer) value) & 0xffff);
            }
            case 10:
            case 11:
            case 12: {
                return (short) (((Long) value) & 0xffff);
            }
            case 13: {
                float value1 = (float) value;
                return FloatUtils.isInfinite(value1) == true || FloatUtils.isNaN(value1) == true ? 0 : (value1 > (float) Integer.MAX_VALUE ? 0 : ((short) (Float.valueOf(value1).longValue() & 0xffff)));
            }
            case 14: {
                double dbl = (Double) value;
                // The double is cast straight to short, which Java does by narrowing to int first:
                // 100000.0 becomes int 100000, then short -31072. Doubles below the int range
                // become Integer.MIN_VALUE, whose low 16 bits give 0.
                return (DoubleHelper.isNaN(dbl) == true || DoubleHelper.isInfinity(dbl) == true ? 0 : (dbl > (double) Integer.MAX_VALUE ? 0 : (short) dbl));
            }
            case 15: {
                return Decimal.toInt16(((Decimal) value).produce());
            }
        }
    }

    /**
     * Returns null for classes with no entry; the lock keeps the read from overlapping changes
     * made under the same monitor.
     */
    private static Producer lookupEntry(Class<?> type) {

        synchronized (entryCache) {

            return entryCache.get(type);

        }
    }

    /**
     * castValue uses isSystemType() on this result to decide whether a null obj is allowed.
     */
    public static RuntimeType getTypeInfo(Class<?> cls) {
        return TypeInfoCache.of(cls);
    }

    /**
     * Returns the source as a 32-bit unsigned value in a long, from 0 to 4294967295. Signed
     * sources sign-extend before masking: short -1 under code 7 gives 4294967295, while byte -1
     * under code 6 gives 255.
     */
    public static long toUnsignedLong(Object value, int typeId) {
        switch (typeId) {
            default: {
                throw new InvalidCastException();
            }
            case 5: {
                return ((Byte) value) & 0xffffffffL;
            }
            case 6: {
                return ((Byte) value) & 0xff;
            }
            case 4: {
                return ((Character) (Object) value) & 0xffffffffL;
            }
            case 7: {
                return ((Short) value) & 0xffffffffL;
            }
            case 8: {
                return ((Integer) value) & 0xffffffffL;
            }
            case 9: {
                return ((Integer) value) & 0xffffffffL;
            }
            // Codes 10 to 12 keep only the low 32 bits, so 0x100000005L gives 5.
            case 10: {
                return ((Long) value) & 0xffffffffL;
            }
            case 11: {
                return ((Long) value) & 0xffffffffL;
            }
            case 12: {
                return ((Long) value) & 0xffffffffL;
            }
            case 13: {
                float dbl = ((float) value);
                if (FloatUtils.isInfinite(dbl) == true || FloatUtils.isNaN(dbl)) {
                    return 0L;
                }
                // Rounds toward zero before the range check: -3.7f becomes -3.0, which is within
                // plus or minus 4294967295 and masks to 4294967293.
                Double d = dbl > 0 ? Math.floor(dbl) : Math.ceil(dbl);
                return d < -4.294967295E09 || d > 4.294967295E09 ? 0L : d.longValue() & 0xffffffffL;
            }
            case 14: {
                double dbl = ((double) value);
                // Negative doubles are only bounded by the long cast; -1.0 casts to -1 and masks
                // to 4294967295.
                return DoubleHelper.isNaN(dbl) == true || DoubleHelper.isInfinity(dbl) == true ? 0L : (dbl >= 9.223372036854776E18 ? 0L : ((long) dbl) & 0xffffffffL);
            }
            case 15: {
                return (Decimal.toUInt32(((Decimal) value).produce())) & 0xffffffffL;
            }
        }
    }

    /**
     * Returns a signed 32-bit int. Codes 10 to 12 keep the low 32 bits through intValue, so
     * 4294967295L gives -1. NaN, infinite or out-of-range floating sources give Integer.MIN_VALUE.
     */
    public static int toInt(Object value, int typeId) {
        switch (typeId) {
            default: {
                throw new InvalidCastException();
            }
            case 5: {
                return Byte.valueOf((Byte) value);
            }
            case 6: {
                return ((Byte) value) & 0xff;
            }
            case 4: {
                return ((Character) (Object) value);
            }
            case 7: {
                return ((Short) value);
            }
            case 8: {
                return ((Integer) value) & 0xffff;
            }
            case 9: {
                return ((Integer) value);
            }
            case 10: {
                return ((Long) value).intValue();
            }
            case 11: {
                return ((Long) value).intValue();
            }
            case 12: {
                return ((Long) value).intValue();
            }
            case 13: {
                float dbl = (float) value;
                if (FloatUtils.isInfinite(dbl) || FloatUtils.isNaN(dbl)) {
                    return Integer.MIN_VALUE;
                }
                // Floor for positives and ceil otherwise truncate toward zero: 5.9f gives 5 and
                // -5.9f gives -5.
                Double d = dbl > 0 ? Math.floor(dbl) : Math.ceil(dbl);
                // The bounds exclude -2147483648, but rejecting it returns Integer.MIN_VALUE,
                // which is the same number.
                return d < -2.147483647E09 || d > 2.147483647E09 ? Integer.MIN_VALUE : d.intValue();
            }
            case 14: {
                double dbl = (double) value;
                if (DoubleHelper.isInfinity(dbl) || DoubleHelper.isNaN(dbl)) {
                    return Integer.MIN_VALUE;
                }
                Double d = dbl > 0 ? Math.floor(dbl) : Math.ceil(dbl);
                return d < -2.147483647E09 || d > 2.147483647E09 ? Integer.MIN_VALUE : d.intValue();
            }
            case 15: {
                return Decimal.toInt32(((Decimal) value).produce());
            }
        }
    }

    /**
     * Widens the source to double with no range failures. Unsigned kinds are first made
     * non-negative: byte -1 under code 6 gives 255.0 and long -1 under code 10 gives 4294967295.0.
     */
    public static double toDouble(Object value, int typeId) {
        switch (typeId) {
            default: {
                throw new InvalidCastException();
            }
            case 5: {
                return ((Byte) (Object) value).doubleValue();
            }
            case 6: {
                return ((Byte) value) & 0xff;
            }
            case 4: {
                return ((Character) value).charValue();
            }
            case 7: {
                return ((((Short) value).doubleValue()));
            }
            case 8: {
                return ((Integer) value) & 0xffff;
            }
            case 9: {
                return ((((Integer) value).doubleValue()));
            }
            case 10: {
                return ((Long) value) & 0xffffffffL;
            }
            case 11: {
                // Longs beyond 2^53 in magnitude may round, because a double has a 53-bit
                // significand.
                return ((((Long) value).doubleValue()));
            }
            case 12: {
                UnsignedLong ul = new UnsignedLong((Long) value);
                return ul.doubleValue();
            }
            case 13: {
                return ((Float) (Object) value).doubleValue();
            }
            case 14: {
                return ((((Double) value).doubleValue()));
            }
            case 15: {
                return (Decimal.toDouble(((Decimal) value).produce()));
            }
        }
    }

    /**
     * Returns a boxed zero or false for primitive and wrapper classes, a produced zero for
     * Decimal, and for ResultProvider types a producer's result or a new instance; any other class
     * gives null. A null type throws NullPointerException at the first equals call.
     */
    public static Object defaultValue(Class<?> type) {

        Object obj = null;

        if (type.equals(byte.class) || type.equals(Byte.class)) {

            obj = (byte) 0;

        } else if (type.equals(short.class) || type.equals(Short.class)) {

            obj = (short) 0;

        } else if (type.equals(int.class) || type.equals(Integer.class)) {

            obj = (int) 0;

        } else if (type.equals(long.class) || type.equals(Long.class)) {

            obj = (long) 0L;

        } else if (type.equals(char.class) || type.equals(Character.class)) {

            obj = (char) 0;

        } else if (type.equals(boolean.class) || type.equals(Boolean.class)) {

            obj = Boolean.FALSE;

        } else if (type.equals(float.class) || type.equals(Float.class)) {

            obj = (float) 0f;

        } else if (type.equals(double.class) || type.equals(Double.class)) {

            obj = (double) 0.0;

        } else if (type.equals(Decimal.class)) {

            // Decimal is matched before the ResultProvider branch, so it never reaches the
            // producer lookup or reflective construction.
            return Decimal.zero.produce();

        } else if (ResultProvider.class.isAssignableFrom(type) == true) {

            boolean registered = false;

            synchronized ((registeredTypes)) {

                registered = registeredTypes.contains(type);

            }

            if (registered == false) {

                try {

                    // Class.forName initializes the class if needed, running its static
                    // initializers before lookupEntry is consulted. A thrown Exception is ignored
                    // and the class is still recorded, so later calls skip this step.
                    Class.forName(type.getName());

                }catch(Exception e) {

                }

                synchronized (registeredTypes) {

                    registeredTypes.add(type);

                }
            }

            try {

                Producer pr = null;

                // A cached producer takes priority; otherwise Class.newInstance calls the class's
                // accessible no-argument constructor.
                if ((pr = lookupEntry(type)) != null) {

                    return pr.produce();
                }

                return (type.newInstance());

            }catch(Exception e2) {

                // Any failure, such as an abstract class or a missing no-argument constructor,
                // surfaces as an unchecked RuntimeException wrapping the cause.
                throw new RuntimeException(e2);

            }
        }

        return obj;

    }

    /**
     * Throws NullReferenceException for null; otherwise returns obj through an unchecked cast,
     * with no type check here.
     */
    public static <T> T requireValue(Object obj, Class<T> type) {

        if (obj == null) {

            throw new NullReferenceException();
        }

        return (T) obj;
    }

    /**
     * Builds a Decimal through the Decimal factory matching the source code, choosing signed or
     * unsigned factories by code. A Decimal source under code 15 is returned through produce().
     */
    public static Decimal toWrapper(Object value, int typeId) {
        switch (typeId) {
            default: {
                throw new InvalidCastException();
            }

            case 5: {
                return Decimal.fromByte((Byte) value);
            }
            case 6: {
                return Decimal.fromUnsignedByte((Byte) value);
            }
            case 4: {
                return Decimal.fromChar((Character) value);
            }
            case 7: {
                return Decimal.fromShort((Short) value);
            }
            case 8: {
                return Decimal.fromUInt16((Integer) value);
            }
            case 9: {
                return Decimal.fromInt32((Integer) value);
            }
            case 10: {
                return Decimal.fromLongValue((Long) value);
            }
            case 11: {
                return Decimal.fromInt64((Long) value);
            }
            case 12: {
                return Decimal.fromLong((Long) value);
            }
            case 13: {
                float v1 = (float) value;
                return Decimal.fromFloat(v1);
            }
            case 14: {
                double v1 = (double) value;
                return Decimal.ofDouble(v1);
            }
            case 15: {
                Decimal d1 = (Decimal) value;
                return d1.produce();
            }
        }
    }

    /**
     * Returns a signed 64-bit value. Code 10 is masked to 32 bits, so Long -1 gives 4294967295,
     * while code 12 returns the stored long unchanged.
     */
    public static long toLong(Object value, int typeId) {
        switch (typeId) {
            default: {
                throw new InvalidCastException();
            }
            case 5: {
                return ((Byte) value);
            }
            case 6: {
                return ((Byte) value) & 0xff;
            }
            case 4: {
                return ((Character) value);
            }
            case 7: {
                return ((((Short) value)));
            }
            case 8: {
                return ((Integer) value) & 0xffff;
            }
            case 9: {
                return (((Integer) value));
            }
            case 10: {
                return ((Long) value) & 0xffffffffL;
            }
            case 11: {
                return ((Long) value);
            }
            case 12: {
                return ((Long) value);
            }
            case 13: {
                float dbl = (float) value;
                if (FloatUtils.isInfinite(dbl) || FloatUtils.isNaN(dbl)) {
                    return Long.MIN_VALUE;
                }
                // Truncates toward zero as toInt does; NaN, infinite or out-of-range floats give
                // Long.MIN_VALUE.
                Double d = dbl > 0 ? Math.floor(dbl) : Math.ceil(dbl);
                return d < -9.223372036854776E18 || d >= 9.223372036854776E18 ? Long.MIN_VALUE : d.longValue();
            }
            case 14: {
                double dbl = (double) value;
                if (DoubleHelper.isInfinity(dbl) || DoubleHelper.isNaN(dbl)) {
                    return Long.MIN_VALUE;
                }
                Double d = dbl > 0 ? Math.floor(dbl) : Math.ceil(dbl);
                // For floats, -2^63 itself passes the bound and converts to Long.MIN_VALUE. Here
                // the double branch rejects it but returns the same Long.MIN_VALUE.
                return d <= -9.223372036854776E18 || d >= 9.223372036854776E18 ? Long.MIN_VALUE : d.longValue();
            }
            case 15: {
                return (Decimal.toInt64(((Decimal) value).produce()));
            }
        }
    }

}
