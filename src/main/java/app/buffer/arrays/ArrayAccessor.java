/*
 * Gives one interface for the length, get and set of arrays whose element type is only known at
 * run time, with each array passed as a plain Object. forType looks the element class up in a
 * static map that the static initializer fills once with one accessor per primitive type. Every
 * class not in that map gets a single shared object-array accessor. Each primitive accessor casts
 * the array to its exact primitive array type, boxes the element on get, and converts the incoming
 * value through the matching Convert method on set.
 */
package app.buffer.arrays;

import app.bytes.util.Convert;
import app.bytes.util.Group;

import java.util.HashMap;

public abstract class ArrayAccessor {
    /**
     * Passing any array other than boolean[] to these methods fails the cast with
     * ClassCastException, and each sibling accessor behaves the same way for its own array type.
     */
    static final class BooleanArrayAccessor extends ArrayAccessor {
        private BooleanArrayAccessor() {
        }

        /**
         * Delegates to the private no-argument constructor; the static initializer builds the one
         * instance kept in the map through this form, passing 0.
         */
        BooleanArrayAccessor(byte b) {
            this();
        }

        @Override
        public final int length(Object obj) {
            return ((boolean[]) obj).length;
        }

        @Override
        public final void set(Object array, int i, Object elemVal) {
            ((boolean[]) array)[i] = Convert.ToBoolean(elemVal, null);
        }

        @Override
        public final Object get(Object array, int index) {
            // Autoboxing returns a Boolean, and an index outside 0 to length-1 throws
            // ArrayIndexOutOfBoundsException.
            return ((boolean[]) array)[index];
        }
    }

    static final class ByteArrayAccessor extends ArrayAccessor {
        private ByteArrayAccessor() {
        }

        ByteArrayAccessor(byte b) {
            this();
        }

        @Override
        public final int length(Object obj) {
            return ((byte[]) obj).length;
        }

        @Override
        public final void set(Object array, int i, Object elemVal) {
            ((byte[]) array)[i] = Convert.ToByte(elemVal, null);
        }

        @Override
        public final Object get(Object array, int index) {
            return ((byte[]) array)[index];
        }
    }

    /**
     * Registered under char.class; set goes through Convert.ToChar, and get returns a boxed
     * Character.
     */
    static final class CharArrayAccessor extends ArrayAccessor {
        private CharArrayAccessor() {
        }

        CharArrayAccessor(byte b) {
            this();
        }

        @Override
        public final int length(Object obj) {
            return ((char[]) obj).length;
        }

        @Override
        public final void set(Object array, int i, Object elemVal) {
            ((char[]) array)[i] = Convert.ToChar(elemVal, null);
        }

        @Override
        public final Object get(Object array, int index) {
            return ((char[]) array)[index];
        }
    }

    static final class DoubleArrayAccessor extends ArrayAccessor {
        private DoubleArrayAccessor() {
        }

        DoubleArrayAccessor(byte b) {
            this();
        }

        @Override
        public final int length(Object obj) {
            return ((double[]) obj).length;
        }

        @Override
        public final void set(Object array, int i, Object elemVal) {
            if (elemVal.getClass().equals(Character.class)) {
                ((double[]) array)[i] = (double) ((Character) elemVal).charValue();
                return;
            }
            ((double[]) array)[i] = Convert.ToDouble(elemVal, null);
        }

        @Override
        public final Object get(Object array, int index) {
            return ((double[]) array)[index];
        }
    }

    static final class FloatArrayAccessor extends ArrayAccessor {
        private FloatArrayAccessor() {
        }

        FloatArrayAccessor(byte b) {
            this();
        }

        @Override
        public final int length(Object obj) {
            return ((float[]) obj).length;
        }

        @Override
        public final void set(Object array, int i, Object elemVal) {
            // Same special case as the double accessor: a Character is widened from its code
            // value, so 'a' becomes 97.0f, and other values go through Convert.ToSingle.
            if (elemVal.getClass().equals(Character.class)) {
                ((float[]) array)[i] = (float) ((Character) elemVal).charValue();
                return;
            }
            ((float[]) array)[i] = Convert.ToSingle(elemVal, null);
        }

        @Override
        public final Object get(Object array, int index) {
            return ((float[]) array)[index];
        }
    }

    static final class IntArrayAccessor extends ArrayAccessor {
        private IntArrayAccessor() {
        }

        IntArrayAccessor(byte b) {
            this();
        }

        @Override
        public final int length(Object obj) {
            return ((int[]) obj).length;
        }

        @Override
        public final void set(Object array, int i, Object elemVal) {
            ((int[]) array)[i] = Convert.ToInt32(elemVal, null);
        }

        @Override
        public final Object get(Object array, int index) {
            return ((int[]) array)[index];
        }
    }

    static final class LongArrayAccessor extends ArrayAccessor {
        private LongArrayAccessor() {
        }

        LongArrayAccessor(byte b) {
            this();
        }

        @Override
        public final int length(Object obj) {
            return ((long[]) obj).length;
        }

        @Override
        public final void set(Object array, int i, Object elemVal) {
            ((long[]) array)[i] = Convert.ToInt64(elemVal, null);
        }

        @Override
        public final Object get(Object array, int index) {
            return ((long[]) array)[index];
        }
    }

    /**
     * Serves every element class not in the primitive map, including wrapper and reference types;
     * the cast to Object[] accepts any array of references, such as a String[].
     */
    static final class ObjectArrayAccessor extends ArrayAccessor {
        private ObjectArrayAccessor() {
        }

        ObjectArrayAccessor(byte b) {
            this();
        }

        @Override
        public final int length(Object obj) {
            return ((Object[]) obj).length;
        }

        @Override
        public final void set(Object array, int i, Object elemVal) {
            // A Group is replaced by the array that Group.getArray returns for it. Other values,
            // including null because instanceof is false for null, are stored as given. A value
            // the concrete array type can't hold throws ArrayStoreException.
            if (elemVal instanceof Group) {
                ((Object[]) array)[i] = Group.getArray((Group) elemVal);
            } else {
                ((Object[]) array)[i] = elemVal;
            }
        }

        @Override
        public final Object get(Object array, int index) {
            return ((Object[]) array)[index];
        }
    }

    static final class ShortArrayAccessor extends ArrayAccessor {
        private ShortArrayAccessor() {
        }

        ShortArrayAccessor(byte b) {
            this();
        }

        @Override
        public final int length(Object obj) {
            return ((short[]) obj).length;
        }

        @Override
        public final void set(Object array, int i, Object elemVal) {
            ((short[]) array)[i] = Convert.ToInt16(elemVal, null);
        }

        @Override
        public final Object get(Object array, int index) {
            return ((short[]) array)[index];
        }
    }

    /**
     * Keys are the primitive class objects such as Integer.TYPE, which is int.class, not the
     * wrapper classes. forType(int.class) therefore finds the IntArrayAccessor, while
     * forType(Integer.class) misses and gets the object accessor.
     */
    private static HashMap<Class, ArrayAccessor> accessorsByType = new HashMap<>();
    /**
     * One shared instance, returned by getObjectAccessor and by forType whenever the map has no
     * entry.
     */
    private static ArrayAccessor objectAccessor = new ObjectArrayAccessor((byte) 0);

    /**
     * Returns the element at index i of array obj, boxed for primitive arrays; obj must be the
     * array type the concrete accessor casts to.
     */
    public abstract Object get(Object obj, int i);

    /**
     * Stores obj2 at index i of array obj after the subclass's conversion; the index must lie in 0
     * to length-1.
     */
    public abstract void set(Object obj, int i, Object obj2);

    static {
        // Eight entries, one for each primitive type except void, are added when the class is
        // initialised, after the two static fields above have been set.
        accessorsByType.put(Byte.TYPE, new ByteArrayAccessor((byte) 0));
        accessorsByType.put(Short.TYPE, new ShortArrayAccessor((byte) 0));
        accessorsByType.put(Integer.TYPE, new IntArrayAccessor((byte) 0));
        accessorsByType.put(Long.TYPE, new LongArrayAccessor((byte) 0));
        accessorsByType.put(Character.TYPE, new CharArrayAccessor((byte) 0));
        accessorsByType.put(Float.TYPE, new FloatArrayAccessor((byte) 0));
        accessorsByType.put(Double.TYPE, new DoubleArrayAccessor((byte) 0));
        accessorsByType.put(Boolean.TYPE, new BooleanArrayAccessor((byte) 0));
    }

    public static ArrayAccessor forType(Class elementType) {
        ArrayAccessor accessor = accessorsByType.get(elementType);
        // A null class or any class not registered, such as String.class or int[].class for a
        // two-dimensional array, falls back to the object accessor.
        if (accessor == null) {
            return objectAccessor;
        }
        return accessor;
    }

    public static ArrayAccessor getObjectAccessor() {
        return objectAccessor;
    }

    /**
     * Casts obj to the accessor's array type and reads its length; a null obj passes the cast and
     * then throws NullPointerException.
     */
    public abstract int length(Object obj);
}
