package app.schema.identity;

/**
 * The content-model state "left or right".
 */
final class Link extends PathSelector {
    private final PathSelector left;
    private final PathSelector right;
    private boolean emptiableComputed;
    private boolean emptiable;

    Link(ReaderContext context, PathSelector left, PathSelector right) {
        super(context);
        this.left = left;
        this.right = right;
    }

    @Override
    public PathSelector select(String name) {
        return this.left.select(name).makeChoice(this.right.select(name));
    }

    @Override
    boolean isEmptiable() {
        if (!this.emptiableComputed) {
            this.emptiable = this.left.isEmptiable() || this.right.isEmptiable();
            this.emptiableComputed = true;
        }
        return this.emptiable;
    }
}
