/*
 * Defines a value type for single bytes. It wraps the result of toBytes(text) as a typed value and
 * compares two byte values as unsigned numbers. It returns 2 when either unwrapped operand is not
 * a Byte.
 */
package app.schema.identity;

import app.bytes.util.ObjectHelper;
import app.bytes.util.ResultProvider;
import app.util.hash.ValueWrapper;

final class ByteValueType extends AbstractValueType
{
    @Override
    public final int typeCode()
    {
        return 51;
    }

    @Override
    final ResultProvider newTypedValue(String text, NameTable nameTable, PrefixResolver namespaceResolver)
    {
        return new ValueWrapper<>(BaseCalendar.wrap(toBytes(text)));
    }

    @Override
    final int compareValues(Object value1, Object value2)
    {
        Object o1 = ObjectUnwrapper.unwrap(value1);
        Object o2 = ObjectUnwrapper.unwrap(value2);
        if (o1 instanceof Byte && o2 instanceof Byte)
        {
            Byte v = (Byte)o1;
            Byte w = (Byte)o2;
            if (ObjectHelper.equalsNullSafe(v, w)) return 0;
            // Masking with 0xff compares the bytes as unsigned, so byte -1 becomes 255 and sorts
            // after 127.
            return (v.byteValue() & 0xff) < (w.byteValue() & 0xff) ? -1 : 1;
        }

        // Any pair that is not two Bytes gets 2, which lies outside the -1/0/1 ordering results.
        return 2;
    }

    @Override
    public final Object createObject(String text, NameTable nameTable, PrefixResolver namespaceResolver)
    {
        return newTypedValue(text, nameTable, namespaceResolver);
    }
}
