package app.schema.identity;

/**
 * The content-model state reached by content the model does not allow; it stays invalid.
 */
final class ReaderSettings extends PathSelector {
    ReaderSettings(ReaderContext context) {
        super(context);
    }

    @Override
    public PathSelector select(String name) {
        return this;
    }
}
