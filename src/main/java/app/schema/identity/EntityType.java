package app.schema.identity;

/**
 * Represents an entity type.
 *
 */

final class EntityType extends ValueType {
    /**
     * Gets the category of this type.
     *
     * @return the category code.
     */

    @Override
    public final int getCategory() {
        // Category 8 and code 30 are the same for every instance.
        return 8;
    }

    /**
     * Reports BASE_KIND, as NotationType does.
     */
    @Override
    final int getKind() { return BASE_KIND; }


    /**
     * Gets the internal numeric code of this type.
     *
     * @return an integer code.
     */

    @Override
    public final int getCode() {
        return 30;
    }


    /**
     * Parses a value by interning the specified <tt>name</tt>.
     *
     * @param name the entity name.
     * @param context the name table (ignored).
     * @param prefixes the prefix resolver (ignored).
     *
     * @return the interned value.
     */

    @Override
    public final Object parseValue(String name, NameTable context, PrefixResolver prefixes) {
        // No name table or prefix lookup is needed; the entity name is passed to internValue
        // exactly as given.
        return internValue(name);
    }
}
