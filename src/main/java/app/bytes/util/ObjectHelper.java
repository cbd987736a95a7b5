package app.bytes.util;

import app.util.hash.ValueConverter;

public final class ObjectHelper {
    /**
     * Two nulls are equal through the reference check, one null is never equal, and otherwise
     * a.equals(b) decides.
     */
    public static boolean equalsNullSafe(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a != null && b != null) {
            return a.equals(b);
        }
        return false;
    }

    public static boolean isSameReference(Object a, Object b) {
        return a == b;
    }

    /**
     * Primitive overloads ignore the argument's value; the overload chosen at compile time fixes
     * the type.
     */
    public static TypeDescriptor getType(byte v) {
        return ValueConverter.getTypeInfo(byte.class);
    }

    public static TypeDescriptor getType(char v) {
        return ValueConverter.getTypeInfo(char.class);
    }

    public static TypeDescriptor getType(double v) {
        return ValueConverter.getTypeInfo(double.class);
    }

    public static TypeDescriptor getType(float v) {
        return ValueConverter.getTypeInfo(float.class);
    }

    public static TypeDescriptor getType(int v) {
        return ValueConverter.getTypeInfo(int.class);
    }

    public static TypeDescriptor getType(long v) {
        return ValueConverter.getTypeInfo(long.class);
    }

    /**
     * Null throws NullReferenceException. For an ArrayAdapter2, reports the class of the object
     * getArray returns instead of the wrapper's class.
     */
    public static TypeDescriptor getType(Object v) {
        if (v == null) {
            throw new NullReferenceException();
        }
        if (v instanceof ArrayAdapter2) {
            v = ArrayAdapter2.getArray((ArrayAdapter2) v);
        }
        return ValueConverter.getTypeInfo(v.getClass());
    }

    public static TypeDescriptor getType(short v) {
        return ValueConverter.getTypeInfo(short.class);
    }

    public static TypeDescriptor getType(boolean v) {
        return ValueConverter.getTypeInfo(boolean.class);
    }
}
