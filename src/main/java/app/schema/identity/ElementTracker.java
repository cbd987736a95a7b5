package app.schema.identity;

/**
 * The element types a DTD declares.
 */
final class ElementTracker extends CacheBase {
    ElementTracker(ReaderContext root) {
        super(root);
    }
}
