package app.schema.identity;

/**
 * One attribute of an attribute-list declaration.
 */
final class AttributeDefinition {
    private final String name;

    AttributeDefinition(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
