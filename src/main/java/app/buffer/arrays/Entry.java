/*
 * Copies a span of a one-dimensional primitive or boxed array into a little-endian heap ByteBuffer
 * and later writes that buffer's contents back into the same array slots. The span is given as a
 * byte offset and byte count and is widened to whole elements. create runs the bounds check,
 * computes the element range, allocates the buffer and fills it in one step. A caller can then
 * read or change the bytes through getBuffer and call copyFromBuffer to store them back.
 * byteOffset and byteCount report where the covered elements sit within the array measured in
 * bytes.
 */
package app.buffer.arrays;

import app.bytes.util.ArgumentRangeException;

import java.lang.reflect.Array;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.ShortBuffer;

public class Entry
{
    /**
     * The array passed to create. It is kept so copyFromBuffer can write back into the same
     * object.
     */
    private Object array;
    private ElementType2 elementType;
    /**
     * Bytes per element as given by the caller. It is used as-is for the index and size
     * arithmetic, so it should equal bytesPerElement(elementType).
     */
    private int elementSize;
    /**
     * First and last covered element indexes, both inclusive, so the covered count is endIndex -
     * startIndex + 1.
     */
    private int startIndex;
    private int endIndex;
    /**
     * Heap buffer sized to exactly byteCount() bytes, holding the covered elements in
     * little-endian order.
     */
    private ByteBuffer buffer;

    /**
     * The order of steps matters: bounds are checked before the indexes are derived, and the
     * indexes are set before byteCount() sizes the buffer.
     */
    private Entry(Object array, int offset, int count, ElementType2 type, int elementSize)
    {
        this.array = array;
        this.elementType = type;
        this.elementSize = elementSize;
        checkBounds(array, offset, count, elementSize);
        // Both indexes round down, so a partial element at either end is fully included. With
        // offset 6, count 5 and elementSize 4, startIndex is 1 and endIndex is 10/4 = 2, which
        // covers bytes 4 through 11.
        startIndex = offset / elementSize;
        endIndex = (offset + count - 1) / elementSize;
        buffer = ByteBuffer.allocate(byteCount());
        // The byte order must be set before copyToBuffer, because the typed views created there
        // take the order the buffer has at the moment they are created.
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        copyToBuffer(array, type);
    }

    /**
     * Accepts the same arguments as the constructor and throws the same exceptions for
     * out-of-range spans or unsupported types.
     */
    public static Entry create(Object array, int offset, int count, ElementType2 type, int elementSize)
    {
        return new Entry(array, offset, count, type, elementSize);
    }

    /**
     * Gives the JVM width of each supported element type, and the same width for a wrapper as for
     * its primitive. ElementType2.Object reaches the default branch and throws.
     */
    public static int bytesPerElement(ElementType2 type)
    {
        switch (type)
        {
            case BooleanPrimitive:
            case BooleanObject:
            case BytePrimitive:
            case ByteObject:
                return 1;
            case ShortPrimitive:
            case ShortObject:
            case CharPrimitive:
            case CharObject:
                return 2;
            case IntPrimitive:
            case IntObject:
            case FloatPrimitive:
            case FloatObject:
                return 4;
            case LongPrimitive:
            case LongObject:
            case DoublePrimitive:
            case DoubleObject:
                return 8;
            default:
                throw new ArgumentRangeException("Object must be an array of primitive.");
        }
    }

    /**
     * Maps only exact matches. Any other class, including Object, gives ElementType2.Object, which
     * bytesPerElement, copyToBuffer and copyFromBuffer all reject.
     */
    public static ElementType2 typeOf(Class<?> c)
    {
        return ElementType2.fromClass(c);
    }

    /**
     * Throws ArgumentRangeException for a non-array. A null argument fails with
     * NullPointerException at getClass.
     */
    public static Class<?> componentTypeOf(Object array)
    {
        final Class<?> arrayClass = array.getClass();
        if(!arrayClass.isArray())
        {
            throw new ArgumentRangeException("Object must be an array.");
        }
        return arrayClass.getComponentType();
    }

    /**
     * Measures the span in bytes: offset plus count must not exceed length * elementSize. With
     * length 3 and elementSize 4 the limit is 12, so offset 6 with count 5 passes because 6 is not
     * greater than 7, while offset 8 with count 5 fails.
     */
    public static void checkBounds(Object array, int offset, int count, int elementSize)
    {
        if (offset > (Array.getLength(array) * elementSize) - count)
        {
            throw new ArgumentRangeException("Offset or count were out of bounds");
        }
    }

    /**
     * Each branch casts array to the exact array class for its type. A mismatched array therefore
     * throws ClassCastException.
     */
    private void copyToBuffer(Object array, ElementType2 type)
    {
        switch (type)
        {
            // Booleans take one byte each, stored as 1 for true and 0 for false.
            case BooleanPrimitive:
                boolean[] b = (boolean[]) array;
                for(int i = startIndex; i <= endIndex; i++)
                    this.buffer.put((byte)(b[i]?1:0));
                return;
            case BooleanObject:
                Boolean[] bb = (Boolean[]) array;
                for(int i = startIndex; i <= endIndex; i++)
                    this.buffer.put((byte)(bb[i]?1:0));
                return;
            // Single-byte types are written straight into the buffer, which advances its own
            // position.
            case BytePrimitive:
                byte[] bytes = (byte[]) array;
                for(int i = startIndex; i <= endIndex; i++)
                    this.buffer.put(bytes[i]);
                return;
            case ByteObject:
                Byte[] Bytes = (Byte[]) array;
                for(int i = startIndex; i <= endIndex; i++)
                    this.buffer.put(Bytes[i]);
                return;
            // Wider types are written through a typed view. The view starts at the buffer's
            // position 0 and keeps its own position, so the byte buffer's position is left
            // unchanged.
            case ShortPrimitive:
                ShortBuffer shortBuffer = this.buffer.asShortBuffer();
                short[] shorts = (short[]) array;
                for(int i = startIndex; i <= endIndex; i++)
                    shortBuffer.put(shorts[i]);
                return;
            // Boxed arrays are unboxed on each put, so a null element throws NullPointerException
            // and stops the copy partway through.
            case ShortObject:
                ShortBuffer sBuffer = this.buffer.asShortBuffer();
                Short[] Shorts = (Short[]) array;
                for(int i = startIndex; i <= endIndex; i++)
                    sBuffer.put(Shorts[i]);
                return;
            case CharPrimitive:
                CharBuffer charBuffer = this.buffer.asCharBuffer();
                char[] chars = (char[]) array;
                for(int i = startIndex; i <= endIndex; i++)
                    charBuffer.put(chars[i]);
                return;
            case CharObject:
                CharBuffer cBuffer = this.buffer.asCharBuffer();
                Character[] Chars = (Character[]) array;
                for(int i = startIndex; i <= endIndex; i++)
                    cBuffer.put(Chars[i]);
                return;
            case IntPrimitive:
                IntBuffer intBuffer = this.buffer.asIntBuffer();
                int[] ints = (int[]) array;
                for(int i = startIndex; i <= endIndex; i++)
                    intBuffer.put(ints[i]);
                return;
            case IntObject:
                IntBuffer iBuffer = this.buffer.asIntBuffer();
                Integer[] Ints = (Integer[]) array;
                for(int i = startIndex; i <= endIndex; i++)
                    iBuffer.put(Ints[i]);
                return;
            case FloatPrimitive:
                FloatBuffer floatBuffer = this.buffer.asFloatBuffer();
                float[] floats = (float[]) array;
                for(int i = startIndex; i <= endIndex; i++)
                    floatBuffer.put(floats[i]);
                return;
            case FloatObject:
                FloatBuffer fBuffer = this.buffer.asFloatBuffer();
                Float[] Floats = (Float[]) array;
                for(int i = startIndex; i <= endIndex; i++)
                    fBuffer.put(Floats[i]);
                return;
            case LongPrimitive:
                LongBuffer longBuffer = this.buffer.asLongBuffer();
                long[] longs = (long[]) array;
                for(int i = startIndex; i <= endIndex; i++)
                    longBuffer.put(longs[i]);
                return;
            case LongObject:
                LongBuffer lBuffer = this.buffer.asLongBuffer();
                Long[] Longs = (Long[]) array;
                for(int i = startIndex; i <= endIndex; i++)
                    lBuffer.put(Longs[i]);
                return;
            case DoublePrimitive:
                DoubleBuffer doubleBuffer = this.buffer.asDoubleBuffer();
                double[] doubles = (double[]) array;
                for(int i = startIndex; i <= endIndex; i++)
                    doubleBuffer.put(doubles[i]);
                return;
            case DoubleObject:
                DoubleBuffer dBuffer = this.buffer.asDoubleBuffer();
                Double[] Doubles = (Double[]) array;
                for(int i = startIndex; i <= endIndex; i++)
                    dBuffer.put(Doubles[i]);
                return;
            default:
                throw new ArgumentRangeException("Object must be an array of primitive.");
        }
    }

    /**
     * Writes the buffer's current bytes back into elements startIndex through endIndex of the
     * stored array. It decodes them with the same layout copyToBuffer used, so the span can
     * round-trip.
     */
    public void copyFromBuffer()
    {
        ((Buffer) buffer).position(0);
        // The rewind before the switch lets single-byte reads start at byte 0. It also makes the
        // typed views created below begin at byte 0, because a view starts at the buffer's current
        // position.
        switch (elementType)
        {
            // Any nonzero byte reads back as true, not only the value 1.
            case BooleanPrimitive:
                boolean[] b = (boolean[]) this.array;
                for(int i = startIndex; i <= endIndex; i++)
                    b[i]=buffer.get()!=0;
                return;
            case BooleanObject:
                Boolean[] bb = (Boolean[]) this.array;
                for(int i = startIndex; i <= endIndex; i++)
                    bb[i]=buffer.get()!=0;
                return;
            case BytePrimitive:
                byte[] bytes = (byte[]) this.array;
                for(int i = startIndex; i <= endIndex; i++)
                    bytes[i]=buffer.get();
                return;
            // Writing into a boxed array creates wrapper objects through autoboxing and replaces
            // the old element references.
            case ByteObject:
                Byte[] Bytes = (Byte[]) this.array;
                for(int i = startIndex; i <= endIndex; i++)
                    Bytes[i]=buffer.get();
                return;
            case ShortPrimitive:
                ShortBuffer shortBuffer = this.buffer.asShortBuffer();
                short[] shorts = (short[]) this.array;
                for(int i = startIndex; i <= endIndex; i++)
                    shorts[i]=shortBuffer.get();
                return;
            case ShortObject:
                ShortBuffer sBuffer = this.buffer.asShortBuffer();
                Short[] Shorts = (Short[]) this.array;
                for(int i = startIndex; i <= endIndex; i++)
                    Shorts[i]=sBuffer.get();
                return;
            case CharPrimitive:
                CharBuffer charBuffer = this.buffer.asCharBuffer();
                char[] chars = (char[]) this.array;
                for(int i = startIndex; i <= endIndex; i++)
                    chars[i]=charBuffer.get();
                return;
            case CharObject:
                CharBuffer cBuffer = this.buffer.asCharBuffer();
                Character[] Chars = (Character[]) this.array;
                for(int i = startIndex; i <= endIndex; i++)
                    Chars[i]=cBuffer.get();
                return;
            case IntPrimitive:
                IntBuffer intBuffer = this.buffer.asIntBuffer();
                int[] ints = (int[]) this.array;
                for(int i = startIndex; i <= endIndex; i++)
                    ints[i]=intBuffer.get();
                return;
            case IntObject:
                IntBuffer iBuffer = this.buffer.asIntBuffer();
                Integer[] Ints = (Integer[]) this.array;
                for(int i = startIndex; i <= endIndex; i++)
                    Ints[i]=iBuffer.get();
                return;
            case FloatPrimitive:
                FloatBuffer floatBuffer = this.buffer.asFloatBuffer();
                float[] floats = (float[]) this.array;
                for(int i = startIndex; i <= endIndex; i++)
                    floats[i]=floatBuffer.get();
                return;
            case FloatObject:
                FloatBuffer fBuffer = this.buffer.asFloatBuffer();
                Float[] Floats = (Float[]) this.array;
                for(int i = startIndex; i <= endIndex; i++)
                    Floats[i]=fBuffer.get();
                return;
            case LongPrimitive:
                LongBuffer longBuffer = this.buffer.asLongBuffer();
                long[] longs = (long[]) this.array;
                for(int i = startIndex; i <= endIndex; i++)
                    longs[i]=longBuffer.get();
                return;
            case LongObject:
                LongBuffer lBuffer = this.buffer.asLongBuffer();
                Long[] Longs = (Long[]) this.array;
                for(int i = startIndex; i <= endIndex; i++)
                    Longs[i]=lBuffer.get();
                return;
            case DoublePrimitive:
                DoubleBuffer doubleBuffer = this.buffer.asDoubleBuffer();
                double[] doubles = (double[]) this.array;
                for(int i = startIndex; i <= endIndex; i++)
                    doubles[i]=doubleBuffer.get();
                return;
            case DoubleObject:
                DoubleBuffer dBuffer = this.buffer.asDoubleBuffer();
                Double[] Doubles = (Double[]) this.array;
                for(int i = startIndex; i <= endIndex; i++)
                    Doubles[i]=dBuffer.get();
                return;
            default:
                throw new ArgumentRangeException("Object must be an array of primitive.");
        }
    }

    /**
     * Byte position of the first covered element within the array. For startIndex 1 and
     * elementSize 4 this is 4, which can be lower than the offset the caller requested.
     */
    public int byteOffset()
    {
        return startIndex * elementSize;
    }

    /**
     * Size in bytes of all covered elements. For indexes 1 through 2 with elementSize 4 this is 8,
     * which is also the capacity of the buffer.
     */
    public int byteCount()
    {
        return (endIndex - startIndex + 1) * elementSize;
    }

    public ByteBuffer getBuffer()
    {
        return buffer;
    }

    /**
     * Pairs each primitive type with its wrapper as separate constants, plus Object for every
     * unsupported class.
     */
    public enum ElementType2
    {
        Object(Object.class),
        BooleanPrimitive(boolean.class),
        BooleanObject(Boolean.class),
        BytePrimitive(byte.class),
        ByteObject(Byte.class),
        ShortPrimitive(short.class),
        ShortObject(Short.class),
        CharPrimitive(char.class),
        CharObject(Character.class),
        IntPrimitive(int.class),
        IntObject(Integer.class),
        FloatPrimitive(float.class),
        FloatObject(Float.class),
        LongPrimitive(long.class),
        LongObject(Long.class),
        DoublePrimitive(double.class),
        DoubleObject(Double.class);

        /**
         * The class argument is not stored, so the constants carry no data beyond their identity.
         */
        ElementType2(Class<?> type)
        {

        }

        /**
         * Compares with equals against each supported class in turn. Subclasses and array classes
         * therefore never match and fall through to Object.
         */
        public static ElementType2 fromClass(Class<?> type)
        {
            if (type.equals(boolean.class))
                return BooleanPrimitive;
            if (type.equals(Boolean.class))
                return BooleanObject;
            if (type.equals(byte.class))
                return BytePrimitive;
            if (type.equals(Byte.class))
                return ByteObject;
            if (type.equals(short.class))
                return ShortPrimitive;
            if (type.equals(Short.class))
                return ShortObject;
            if (type.equals(char.class))
                return CharPrimitive;
            if (type.equals(Character .class))
                return CharObject;
            if (type.equals(int.class))
                return IntPrimitive;
            if (type.equals(Integer.class))
                return IntObject;
            if (type.equals(float.class))
                return FloatPrimitive;
            if (type.equals(Float.class))
                return FloatObject;
            if (type.equals(long.class))
                return LongPrimitive;
            if (type.equals(Long.class))
                return LongObject;
            if (type.equals(double.class))
                return DoublePrimitive;
            // Reached for every class not tested above.
            if (type.equals(Double.class))
                return DoubleObject;
            else
                return ElementType2.Object;
        }

        /**
         * Returns a freshly cloned array, so a caller may change it without affecting other
         * callers.
         */
        public static ElementType2[] copyValues() {
            return ElementType2.values().clone();
        }

    }
}
