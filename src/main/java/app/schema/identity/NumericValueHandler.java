/*
 * Treats text as a long: it normalizes the text, parses it and wraps the result as a
 * ValueWrapper<Long>. It orders two such values after unwrapping them, and parseValue simply
 * returns what createValue builds.
 */
package app.schema.identity;

import app.bytes.util.ObjectHelper;
import app.bytes.util.ResultProvider;
import app.util.hash.ValueWrapper;

class NumericValueHandler extends ValueHandler {

    @Override public int getTypeCode() {
        return 48;
    }

    @Override ResultProvider createValue(String content, NameTable nameTable, PrefixResolver resolver) {
        String s = normalize(content);
        long n = BaseCalendar.parseLong(s);
        return new ValueWrapper<Long>(n);
    }

    @Override int compareValues(Object value1, Object value2) {
        Object a = ValueUnwrapper.unwrap(value1);
        Object b = ValueUnwrapper.unwrap(value2);
        // Both operands must unwrap to Long. A mix such as a Long and a String goes to the final
        // return.
        if ((a instanceof Long) && (b instanceof Long)) {
            Long aLong = (Long) a;
            Long bLong = (Long) b;
            if (ObjectHelper.equalsNullSafe(aLong, bLong))
                return 0;
            // For example, 3 against 7 gives -1 and 7 against 3 gives 1, with equal values caught
            // by the check above.
            return (aLong < bLong) ? -1 : 1;
        }
        // values are not comparable
        return 2;
    }

    @Override public Object parseValue(String input, NameTable nameTable, PrefixResolver resolver) {
        return createValue(input, nameTable, resolver);
    }


}
