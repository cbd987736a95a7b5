/*
 * Owns one ParseState created at construction and returns that same instance on every getState
 * call.
 */
package font.parse;

class ParseStateHolder {
    private ParseState state;

    /**
     * Initializes a new instance of ParseStateHolder.
     */
    public ParseStateHolder() {
        state = new ParseState();
    }

    /**
     * Gets the parse state.
     */
    public ParseState getState() {
        return state;
    }
}
