package app.schema.identity;

/**
 * A state of the automaton that checks element content against a DTD content model: select
 * gives the state after a child element of the given name.
 */
abstract class PathSelector {
    private final ReaderContext context;

    PathSelector(ReaderContext context) {
        this.context = context;
    }

    final ReaderContext getContext() {
        return this.context;
    }

    /**
     * The state after a child element with this name; the invalid state when none is allowed.
     */
    public abstract PathSelector select(String name);

    /**
     * True when the content may end here.
     */
    boolean isEmptiable() {
        return false;
    }

    final PathSelector makeChoice(PathSelector other) {
        ReaderContext root = this.context;
        if (this == root.getSettings()) {
            return other;
        }
        if (other == root.getSettings()) {
            return this;
        }
        if (this == root.getNodeHelper() && other == root.getNodeHelper()) {
            return this;
        }
        if (this == root.getAttrHelper() && other == root.getAttrHelper()) {
            return this;
        }
        if (other == root.getNodeHelper()) {
            return root.getEventTracker().getLink(other, this);
        }
        return root.getEventTracker().getLink(this, other);
    }

    final PathSelector makeSequence(PathSelector other) {
        ReaderContext root = this.context;
        if (this == root.getSettings() || other == root.getSettings()) {
            return root.getSettings();
        }
        if (this == root.getNodeHelper()) {
            return other;
        }
        if (other == root.getNodeHelper()) {
            return this;
        }
        return root.getEventTracker().getRecord(this, other);
    }
}
