/*
 * A match state for a selector whose element declarations may appear in any order, each at most
 * once. matchAttribute looks for the first declared particle whose namespace and local name both
 * equal the input. A particle seen before makes it fail; a new one is recorded in the matched
 * list, stored as the context's lastMatch, and sets the depth to 1. Both completion checks treat
 * an unbounded selector, or one with minOccurs zero, as complete. Otherwise every particle with a
 * derived minimum above zero must have been matched.
 */
package app.schema.identity;

import app.bytes.util.Decimal;
import app.bytes.util.StringUtil;
import app.collections.buffer.ByteChunkList;

final class ChildrenState extends MatchResult {
    /**
     * Particles already accepted, used both to reject repeats and to test completeness.
     */
    private ByteChunkList matched = new ByteChunkList();
    private ChildSelector selector;

    @Override
    public final boolean isComplete() {
        // An unbounded selector or a minOccurs of zero skips all particle checks and is always
        // complete.
        if (!this.selector.isUnbounded()
                && !Decimal.areEqual(this.selector.getMinOccurs(), Decimal.fromInt(0))) {
            // Fast paths: nothing matched while a minimum is required gives false, and matching as
            // many particles as are declared gives true. The loop below only runs for partial
            // matches.
            if (Decimal.isGreaterThan(this.selector.getMinOccurs(), Decimal.fromInt(0))
                    && this.matched.size() == 0) {
                return false;
            } else if (this.selector.getParticles().size() == this.matched.size()) {
                return true;
            } else {
                for (int i = 0; i < this.selector.getParticles().size(); ++i) {
                    // Each particle is cast to ElementDeclaration, so the selector's particle list
                    // must hold only element declarations; any other type throws
                    // ClassCastException.
                    Particle particle = (ElementDeclaration) this.selector.getParticles()
                            .getAt(i);
                    // Optional particles, those with a derived minimum of zero, may be absent, so
                    // for example one required and one optional particle are complete once the
                    // required one is matched.
                    if (Decimal.isGreaterThan(particle.getDerivedMin(), Decimal.fromInt(0))
                            && !this.matched.contains(particle)) {
                        return false;
                    }

                }

                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    final boolean checkComplete() {
        // The same required-particle test as isComplete, without the early returns based on the
        // match count.
        if (!this.selector.isUnbounded()
                && !Decimal.areEqual(this.selector.getMinOccurs(), Decimal.fromInt(0))) {
            for (int i = 0; i < this.selector.getParticles().size(); ++i) {
                Particle particle = (ElementDeclaration) this.selector.getParticles()
                        .getAt(i);
                if (Decimal.isGreaterThan(particle.getDerivedMin(), Decimal.fromInt(0))
                        && !this.matched.contains(particle)) {
                    return false;
                }

            }

            return true;
        } else {
            return true;
        }
    }

    @Override
    public final MatchResult matchAttribute(String namespace, String localName) {
        // A selector with no particles can never match.
        if (this.selector.getParticles().size() == 0) {
            return MatchResult.NO_MATCH;
        } else {
            for (int i = 0; i < this.selector.getParticles().size(); ++i) {
                ElementDeclaration particle = (ElementDeclaration) this.selector.getParticles()
                        .getAt(i);
                if (StringUtil.sameValue(particle.getName().getNamespace(), namespace)
                        && StringUtil.sameValue(particle.getName().getLocalName(), localName)) {
                    // A second occurrence of the same particle fails the match instead of counting
                    // again.
                    if (this.matched.contains(particle)) {
                        return MatchResult.NO_MATCH;
                    }

                    this.matched.add(particle);
                    this.context.lastMatch = particle;
                    this.setDepth(1);
                    return this;
                }
            }

            return MatchResult.NO_MATCH;
        }
    }

    public ChildrenState(ChildSelector selector, Environment2 context) {
        super(context);
        this.selector = selector;
    }
}
