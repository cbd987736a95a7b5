package app.schema.identity;

/**
 * A sequence group of a content model: its particles, matched in order.
 */
public class ModelGroup extends Particle {
    private final SchemaObjectList items = new SchemaObjectList();

    public SchemaObjectList children() {
        return this.items;
    }
}
