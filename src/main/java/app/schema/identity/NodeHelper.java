package app.schema.identity;

/**
 * The content-model state where nothing more is expected: no child element is allowed, and the
 * content may end.
 */
final class NodeHelper extends PathSelector {
    NodeHelper(ReaderContext context) {
        super(context);
    }

    @Override
    public PathSelector select(String name) {
        return this.getContext().getSettings();
    }

    @Override
    boolean isEmptiable() {
        return true;
    }
}
