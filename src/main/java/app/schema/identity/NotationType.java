package app.schema.identity;

class NotationType extends ValueType {
    /**
     * Gets the type category code.
     *
     * @return the category code.
     */
    @Override
    public int getCategory() {
        // Category 0 and code 12 are the same for every instance.
        return 0;
    }

    /**
     * Reports BASE_KIND, as EntityType does.
     */
    @Override
    final int getKind() { return BASE_KIND; }


    /**
     * Gets the internal numeric code of this type.
     *
     * @return an integer code.
     */

    @Override
    public int getCode() {
        return 12;
    }
}
