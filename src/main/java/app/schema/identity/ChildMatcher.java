/*
 * A match state that counts how often a selector has matched and checks that count against the
 * selector's Decimal minOccurs and maxOccurs bounds. matchAttribute tests a namespace against the
 * selector's name flags, then against its explicit namespace list. On a match it raises the depth,
 * pushes the selector's particle onto the shared context, and decides whether to stay active, hand
 * over to the context, or fail. Completion is checked against the same bounds.
 */
package app.schema.identity;

import app.bytes.util.Decimal;
import app.bytes.util.StringUtil;

final class ChildMatcher extends MatchResult {
    private Selector2 selector;

    public ChildMatcher(Selector2 selector, Environment2 context) {
        super(context);
        this.selector = selector;
    }

    @Override
    public final boolean isComplete() {
        return this.checkComplete();
    }

    @Override
    final boolean checkComplete() {
        return Decimal.lessThanOrEqual(this.selector.getMinOccurs(), Decimal.fromInt(this.currentIndex()))
                && Decimal.isGreaterOrEqual(this.selector.getMaxOccurs(), Decimal.fromInt(this.currentIndex()));
    }

    @Override
    public final MatchResult matchAttribute(String namespace, String localName) {
        boolean matched = this.selector.isAnyName()
                || this.selector.isAnyNamespace() && StringUtil.sameValue(namespace, StringUtil.EMPTY)
                || this.selector.hasLocalName() && ("".equals(this.selector.getLocalName())
                        || !StringUtil.sameValue(this.selector.getLocalName(), namespace))
                || this.selector.isLocalNameOnly() && StringUtil.sameValue(this.selector.getLocalName(), namespace);
        // The list is checked only when none of the selector flags matched, and the first equal
        // entry ends the search.
        if (!matched) {
            // fall back to the explicit list of accepted values
            for (int i = 0; i < this.selector.getNamespaces().size(); i++) {
                if (StringUtil.sameValue(this.selector.getNamespaces().get(i), namespace)) {
                    matched = true;
                    break;
                }
            }
        }
        if (matched) {
            this.setDepth(this.currentDepth() + 1);
            this.context.push(this.selector.getParticle());
            // The checks run after the depth is raised and the particle is pushed, so the context
            // already holds the particle even when NO_MATCH is returned here.
            if (Decimal.isGreaterThan(Decimal.fromInt(this.currentIndex()), this.selector.getMaxOccurs())) {
                return MatchResult.NO_MATCH;
            }
            // Reaching maxOccurs exactly, say the third match with max 3, ends this matcher: the
            // context chooses the next state for an any-particle, and this matcher is not
            // returned.
            if (Decimal.areEqual(Decimal.fromInt(this.currentIndex()), this.selector.getMaxOccurs())) {
                return this.context.nextMatch(Particle.anyParticle());
            }
            return this;
        }
        return MatchResult.NO_MATCH;
    }
}
