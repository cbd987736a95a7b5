/*
 * Combines two match states, with the first tried before the second: the combination can end only
 * if one side ends and the other may be skipped, and can be skipped only if both can.
 */
package app.schema.identity;

final class ChoiceState extends MatchResult {
    private MatchResult first;
    private MatchResult second;

    public ChoiceState(Environment2 environment, MatchResult leftState, MatchResult rightState) {
        super(environment);
        first = leftState;
        second = rightState;
    }

    @Override
    public final boolean canMatchEnd() {
        if (first.canMatchEnd()) {
            return second.canSkip();
        } else if (!first.canSkip()) {
            return false;
        } else {
            return second.canMatchEnd();
        }
    }

    @Override
    final boolean canSkip() {
        if (first.canSkip()) {
            return second.canSkip();
        }
        return false;
    }

    @Override
    public final MatchResult advance(String uri, String localName) {
        MatchResult newState = first.advance(uri, localName);
        if (newState != MatchResult.NO_MATCH) {
            first = newState;
            // Once the first state reaches a terminal state, matching continues in the second
            // state alone.
            if (newState instanceof TerminalState) {
                return second;
            } else {
                return this;
            }
        }
        // A name the first state rejects goes to the second only if the first state can be
        // skipped.
        if (!first.canSkip()) {
            return MatchResult.NO_MATCH;
        }
        return second.advance(uri, localName);
    }
}
