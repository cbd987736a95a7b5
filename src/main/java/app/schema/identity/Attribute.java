package app.schema.identity;

/**
 * One attribute of an {@link AttributeList}: a name with its value.
 */
public class Attribute {
    private final String name;
    private final String value;

    public Attribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }
}
