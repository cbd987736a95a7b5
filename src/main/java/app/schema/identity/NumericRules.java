/*
 * Parses text as an int wrapped in a ValueWrapper and orders two such values after unwrapping,
 * returning 2 when either is not an Integer.
 */
package app.schema.identity;

import app.bytes.util.ObjectHelper;
import app.bytes.util.ResultProvider;
import app.util.hash.ValueWrapper;

class NumericRules extends TypeRules {

    @Override
    public int getTypeCode() {
        return 44;
    }

    @Override
    ResultProvider createValue(String value, NameTable nameTable, ValueConverter valueConverter) {
        return new ValueWrapper<>(BaseCalendar.parseInt(this.normalize(value)));
    }

    @Override
    int compareValues(Object value1, Object value2) {

        value1 = TypeBase.unwrap(value1);
        value2 = TypeBase.unwrap(value2);

        if (value1 instanceof Integer && value2 instanceof Integer) {

            Integer value1AsInt = (Integer) value1;
            Integer value2AsInt = (Integer) value2;

            // Equal values return 0 first. The comparison below then yields -1 when the first
            // value is smaller: 3 and 7 give -1, while 7 and 3 give 1.
            if (ObjectHelper.equalsNullSafe(value1AsInt, value2AsInt))
                return 0;

            if (value1AsInt < value2AsInt) {
                return -1;
            }

            return 1;

        }

        // values that are not both integers are not comparable
        return 2;

    }

    @Override
    public Object evaluate(String value, NameTable nameTable, ValueConverter valueConverter) {
        return this.createValue(value, nameTable, valueConverter);
    }

}
