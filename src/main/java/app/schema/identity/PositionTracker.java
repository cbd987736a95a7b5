package app.schema.identity;

/**
 * The parameter entities a DTD declares.
 */
final class PositionTracker extends CacheBase {
    PositionTracker(ReaderContext root) {
        super(root);
    }
}
