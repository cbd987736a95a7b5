/*
 * Parses text with the "--MM-dd" pattern into a DateTime2 and compares two such values, so
 * identity-constraint code can build and order values of this type. evaluate simply delegates to
 * createValue.
 */
package app.schema.identity;

import app.bytes.util.DateTime2;
import app.bytes.util.ResultProvider;

final class DateRules extends TypeBase {

    DateRules() {
        this.order = 2;
    }

    @Override
    final int getOrder() {
        return TypeBase.DEFAULT_ORDER;
    }

    @Override
    public final int getTypeCode() {
        return 23;
    }

    final ResultProvider createValue(String value, NameTable nameTable, ValueConverter valueConverter) {
        return DateTime2.parse(this.normalize(value), "--MM-dd", null);
    }

    @Override
    final int compareValues(Object value1, Object value2) {

        if (value1 instanceof DateTime2 && value2 instanceof DateTime2) {

            DateTime2 value1AsDate = (DateTime2) value1;
            DateTime2 value2AsDate = (DateTime2) value2;

            // DateTime2.compare may return any negative or positive int. The result is folded to
            // -1, 0 or 1 so callers can tell an ordering apart from the 2 used below; for example,
            // a raw 7 becomes 1.
            final int result = DateTime2.compare(value1AsDate.getValue(), value2AsDate.getValue());

            if (result < 0)
                return -1;

            if (result > 0)
                return 1;

            return 0;

        }

        // values that are not both dates are not comparable
        return 2;

    }

    @Override
    public final Object evaluate(String value, NameTable nameTable, ValueConverter valueConverter) {
        return this.createValue(value, nameTable, valueConverter);
    }

}
