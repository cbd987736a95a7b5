package app.schema.identity;

/**
 * An all group of a content model: its particles, each matched at most once, in any order.
 */
public class Disposable2 extends Particle {
    private final SchemaObjectList items = new SchemaObjectList();

    public SchemaObjectList children() {
        return this.items;
    }
}
