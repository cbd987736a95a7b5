/*
 * Matches a ModelGroup's children in order, possibly repeated, tracking the current child's index
 * and live state. advance passes a name to that child, moves past skippable children and wraps to
 * the first child for another repetition, incrementing depth when it starts from a fresh state.
 * canMatchEnd and canSkip walk the remaining children on throwaway states without moving position,
 * comparing getIndex() with the group's Decimal minimum and maximum.
 */
package app.schema.identity;

import app.bytes.util.Decimal;

final class SequenceState extends MatchResult {
    /**
     * Cached result of a successful canSkip walk; advance clears it when a non-skippable child
     * rejects a name.
     */
    private boolean completed;
    private MatchResult activeState;
    private ModelGroup group;
    /**
     * Index of the child last matched; -1 until the first successful advance.
     */
    private int position;

    public SequenceState(ModelGroup modelGroup, Environment2 environment) {
        super(environment);
        group = modelGroup;
        position = -1;
    }

    @Override
    public final boolean canMatchEnd() {
        // If even one more repetition than getIndex() shows could not reach the derived minimum,
        // the sequence cannot end here; with minimum 3 and getIndex() 1, 3 > 2 returns false.
        if (Decimal.isGreaterThan(group.getDerivedMin(), Decimal.fromInt(getIndex() + 1))) {
            return false;
        }
        if (group.getChildren().size() == 0) {
            return true;
        }
        if (activeState == null) {
            if (Decimal.lessThanOrEqual(group.getDerivedMin(), Decimal.fromInt(getIndex()))) {
                return true;
            }
        }
        // Each remaining child from the current one onward must be able to end or be skipped; with
        // children a, b, c and b active, b must end or skip and a fresh c must too.
        int i = position;
        if (i < 0) {
            i = 0;
        }
        MatchResult newSt = activeState;
        if (newSt == null) {
            Member p = group.getChildren().getItem(i);
            newSt = StateFactory.create((Particle) ((p instanceof Particle) ? p : null));
        }
        while (newSt != null) {
            if (newSt.canMatchEnd() || newSt.canSkip()) {
                i++;
                if (group.getChildren().size() > i) {
                    Member p2 = group.getChildren().getItem(i);
                    newSt = StateFactory.create((Particle) ((p2 instanceof Particle) ? p2 : null));
                } else {
                    newSt = null;
                }
            } else {
                return false;
            }
        }
        // When nothing has matched yet the walk counts as a pass, so depth is incremented before
        // the range test; this query therefore changes depth.
        if (position < 0) {
            setDepth(getDepth() + 1);
        }
        if (Decimal.lessThanOrEqual(group.getDerivedMin(), Decimal.fromInt(getIndex())) &&
            Decimal.isGreaterOrEqual(group.getEffectiveMax(), Decimal.fromInt(getIndex()))) {
            return true;
        }
        return false;
    }

    @Override
    final boolean canSkip() {
        if (Decimal.isGreaterThan(group.getDerivedMin(), Decimal.fromInt(getIndex() + 1))) {
            return false;
        }
        // A group that may occur zero times and has no active child is skippable at once.
        if (Decimal.areEqual(group.getDerivedMin(), Decimal.fromInt(0)) && activeState == null) {
            return true;
        }
        if (completed) {
            return true;
        }
        if (group.getChildren().size() == 0) {
            return true;
        }
        int i = position;
        if (i < 0) {
            i = 0;
        }
        MatchResult newSt = activeState;
        if (newSt == null) {
            Member p = group.getChildren().getItem(i);
            newSt = StateFactory.create((Particle) ((p instanceof Particle) ? p : null));
        }
        while (newSt != null) {
            if (newSt.canSkip()) {
                i++;
                if (group.getChildren().size() > i) {
                    Member p2 = group.getChildren().getItem(i);
                    newSt = StateFactory.create((Particle) ((p2 instanceof Particle) ? p2 : null));
                } else {
                    newSt = null;
                }
            } else {
                return false;
            }
        }
        completed = true;
        return true;
    }

    @Override
    public final MatchResult advance(String uri, String localName) {
        MatchResult nextSt;
        if (group.getChildren().size() == 0) {
            return NO_MATCH;
        }
        int i = position;
        if (i < 0) {
            i = 0;
        }
        MatchResult state1 = activeState;
        boolean isFirstIteration = false;
        while (true) {
            if (state1 == null) {
                Member p = group.getChildren().getItem(i);
                state1 = StateFactory.create((Particle) ((p instanceof Particle) ? p : null));
                isFirstIteration = true;
            }
            // Rejects a new pass when the last child is already terminal and getIndex() has
            // reached the effective maximum.
            if ((state1 instanceof TerminalState) && group.getChildren().size() == i + 1 &&
                Decimal.areEqual(Decimal.fromInt(getIndex()), group.getEffectiveMax())) {
                return NO_MATCH;
            }
            nextSt = state1.advance(uri, localName);
            if (nextSt != NO_MATCH) {
                break;
            }
            if (!state1.canSkip()) {
                completed = false;
                return NO_MATCH;
            }
            i++;
            int pos = position;
            // A wrapped-around search must not pass the previously matched position.
            if (i > pos && isFirstIteration && pos >= 0) {
                return NO_MATCH;
            }
            if (group.getChildren().size() > i) {
                Member p = group.getChildren().getItem(i);
                state1 = StateFactory.create((Particle) ((p instanceof Particle) ? p : null));
                continue;
            }
            // No child has ever matched, so wrapping to the first child would only repeat failed
            // attempts.
            if (position < 0) {
                return NO_MATCH;
            }
            // Wraps to the first child with no state, so the next created state begins a new
            // repetition.
            i = 0;
            state1 = null;
        }
        position = i;
        activeState = nextSt;
        // For children a and b with b active, b rejecting and being skippable wraps to a fresh a;
        // if a matches, position becomes 0, depth grows, and exceeding the effective maximum
        // rejects the name.
        if (isFirstIteration) {
            setDepth(getDepth() + 1);
            if (Decimal.isGreaterThan(Decimal.fromInt(getIndex()), group.getEffectiveMax())) {
                return NO_MATCH;
            }
        }
        return this;
    }
}
