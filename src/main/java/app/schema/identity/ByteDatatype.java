/*
 * Turns an atomic string into a list result of its tokens and orders two values as signed bytes
 * after unboxing; parseValue simply returns what createValue builds.
 */
package app.schema.identity;

import app.bytes.util.ObjectHelper;
import app.bytes.util.ResultProvider;
import app.util.hash.ListResult;

final class ByteDatatype extends AtomicDatatype {

    @Override
    public final int getKind() {
        return 46;
    }

    @Override
    final ResultProvider createValue(String atomicValue, NameTable nameTable, PrefixResolver nsmgr) {
        // Tokens from tokenize are wrapped via BaseCalendar.asList, so the parsed value is a list
        // rather than a single byte.
        return new ListResult<>(BaseCalendar.asList(tokenize(atomicValue)));
    }

    @Override
    final int compareValues(Object v1, Object v2) {
        v1 = ValueUnboxer.unbox(v1);
        v2 = ValueUnboxer.unbox(v2);
        if ((v1 instanceof Byte) && (v2 instanceof Byte)) {
            Byte b1 = (Byte) v1;
            Byte b2 = (Byte) v2;
            if (ObjectHelper.equalsNullSafe(b1, b2)) {
                return 0;
            }
            if (b1.byteValue() < b2.byteValue()) {
                return -1;
            }
            return 1;
        }
        // Returned when either unboxed value is not a Byte, marking the pair as not orderable; for
        // two Bytes, -5 against 3 gives -1 and equal values give 0.
        return 2;
    }

    @Override
    public final Object parseValue(String atomicValue, NameTable nameTable, PrefixResolver nsmgr) {
        return createValue(atomicValue, nameTable, nsmgr);
    }
}
