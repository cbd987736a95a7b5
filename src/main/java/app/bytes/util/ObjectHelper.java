/*
 * Static helpers for equality and runtime type lookup. equalsNullSafe and isSameReference compare
 * values or references, and the getType overloads map a value to a RuntimeType through
 * ValueConverter.
 */
package app.bytes.util;

import app.util.hash.ValueConverter;

public final class ObjectHelper {
    /**
     * Two nulls are equal through the reference check, and exactly one null gives false. Otherwise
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
     * The primitive overloads ignore the value and return the type info of the primitive class, so
     * the overload picked at compile time fixes the result.
     */
    public static RuntimeType getType(byte v) {
        return ValueConverter.getTypeInfo(byte.class);
    }

    public static RuntimeType getType(char v) {
        return ValueConverter.getTypeInfo(char.class);
    }

    public static RuntimeType getType(double v) {
        return ValueConverter.getTypeInfo(double.class);
    }

    public static RuntimeType getType(float v) {
        return ValueConverter.getTypeInfo(float.class);
    }

    public static RuntimeType getType(int v) {
        return ValueConverter.getTypeInfo(int.class);
    }

    public static RuntimeType getType(long v) {
        return ValueConverter.getTypeInfo(long.class);
    }

    /**
     * Null throws NullReferenceException. For an Group, reports the class of the object
     * getArray returns instead of the wrapper's class.
     */
    public static RuntimeType getType(Object v) {
        if (v == null) {
            throw new NullReferenceException();
        }
        if (v instanceof Group) {
            v = Group.getArray((Group) v);
        }
        return ValueConverter.getTypeInfo(v.getClass());
    }

    public static RuntimeType getType(short v) {
        return ValueConverter.getTypeInfo(short.class);
    }

    public static RuntimeType getType(boolean v) {
        return ValueConverter.getTypeInfo(boolean.class);
    }
}
