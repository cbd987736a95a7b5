package app.schema.identity;

/**
 * The general entities a DTD declares.
 */
final class NameTracker extends CacheBase {
    NameTracker(ReaderContext root) {
        super(root);
    }

    public EntityReference lookup(String name) {
        Object value = this.peekEntry(name);
        return value instanceof EntityReference ? (EntityReference) value : null;
    }

    /**
     * The first declaration of a name binds; later ones are ignored.
     */
    public void add(String name, EntityReference declaration) {
        if (!this.containsKey(name)) {
            this.putEntry(name, declaration);
        }
    }
}
