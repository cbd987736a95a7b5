/*
 * A TypedValue subclass that reports two fixed codes: category 4 and type code 39.
 */
package app.schema.identity;

/**
 * Represents a list type.
 *
 */

final class ListType extends TypedValue {
    @Override
    public final int getCategory() {
        return 4;
    }

    @Override
    public final int getCode() {
        return 39;
    }
}
