package app.schema.identity;

/**
 * A context node that always resolves to itself.
 *
 */

final class PlainNode extends ContextNode {

    /**
     * Constructor.
     *
     * @param parent the parent reader.
     */

    public PlainNode(ReaderContext parent) {
        super(parent);
    }


    /**
     * Resolves the current context.
     *
     * @return this {@link PlainNode} object.
     */

    @Override
    public final ContextNode resolveSelf() {
        // This node never moves anywhere else on resolution.
        return this;
    }


    /**
     * Resolves the current context for the given name.
     *
     * @param name ignored.
     *
     * @return this {@link PlainNode} object.
     */

    @Override
    public final ContextNode resolveName(String name) {
        // The name is ignored, so every lookup yields this same node.
        return this;
    }

}
