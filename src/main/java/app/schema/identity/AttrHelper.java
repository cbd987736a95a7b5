package app.schema.identity;

/**
 * The content-model state of ANY content: every child element is allowed, and the content may
 * end.
 */
final class AttrHelper extends PathSelector {
    AttrHelper(ReaderContext context) {
        super(context);
    }

    @Override
    public PathSelector select(String name) {
        return this;
    }

    @Override
    boolean isEmptiable() {
        return true;
    }
}
