package app.schema.identity;

/**
 * The content-model state "left, then right".
 */
final class Record extends PathSelector {
    private final PathSelector left;
    private final PathSelector right;
    private boolean emptiableComputed;
    private boolean emptiable;

    Record(ReaderContext context, PathSelector left, PathSelector right) {
        super(context);
        this.left = left;
        this.right = right;
    }

    @Override
    public PathSelector select(String name) {
        PathSelector afterLeft = this.left.select(name);
        PathSelector afterRight = this.right.select(name);
        if (afterLeft == this.getContext().getSettings()) {
            return this.left.isEmptiable() ? afterRight : afterLeft;
        }
        PathSelector whenLeftConsumed = afterLeft.makeSequence(this.right);
        return this.left.isEmptiable() ? afterRight.makeChoice(whenLeftConsumed) : whenLeftConsumed;
    }

    @Override
    boolean isEmptiable() {
        if (!this.emptiableComputed) {
            this.emptiable = this.left.isEmptiable() && this.right.isEmptiable();
            this.emptiableComputed = true;
        }
        return this.emptiable;
    }
}
