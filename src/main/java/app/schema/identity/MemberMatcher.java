/*
 * Matches a name and namespace against a schema node or its direct children, and checks the node's
 * occurrence count against its derived minimum and maximum. findMember picks the node and hands it
 * to matchFrom, which advances the depth, records the node in the shared state and uses the count
 * to decide whether matching continues, fails, or falls through to an any-particle check.
 */
package app.schema.identity;

import app.bytes.util.Decimal;
import app.bytes.util.StringUtil;

final class MemberMatcher extends MatchResult implements Cloneable
    {
        private SchemaNode source;
        
        public MemberMatcher(SchemaNode matched, Environment2 c)
        {
            super(c);
            source = matched;
        }

        private MatchResult matchFrom(SchemaNode f)
        {
            setDepth(getDepth() + 1);
            state.node = f;

            // With a maximum of 3, a count of 4 gives NO_MATCH, a count of 3 defers to the
            // any-particle check, and a count of 2 returns this matcher.
            if (Decimal.isGreaterThan(Decimal.fromInt(getCount()), source.getMax()))
                return MatchResult.NO_MATCH;

            if (Decimal.areEqual(Decimal.fromInt(getCount()), source.getMax()))
                return state.checkParticle(Particle.anyParticle());

            return this;    // count is still below the maximum
        }

        @Override
        public final boolean matches()
            { return matchesSignature(); }
            
        @Override
        final boolean matchesSignature()
        {
            // Both bounds are inclusive, so a minimum of 1 and a maximum of 2 accept only the
            // counts 1 and 2.
            return Decimal.lessThanOrEqual(source.getDerivedMin(), Decimal.fromInt(getCount())) && Decimal.isGreaterOrEqual(source.getMax(), Decimal.fromInt(getCount()));
        }

        @Override
        public final MatchResult findMember(String name, String ns)
        {
            // Match the root node
            if (StringUtil.sameValue(source.getName().getLocalName(), name) && StringUtil.sameValue(source.getName().getNamespace(), ns) && !source.isAnonymous())
                return matchFrom(source);

            // Not matching the root node, so search its children
            for (int i = 0; i < source.getChildren().size(); ++i)
            {
                // Children are scanned in list order and the first name match wins; the anonymous
                // check applies only to the root.
                SchemaNode node = (SchemaNode) source.getChildren().get(i);
                if (StringUtil.sameValue(node.getName().getLocalName(), name) && StringUtil.sameValue(node.getName().getNamespace(), ns))
                    return matchFrom(node);
            }

            // No match found
            return MatchResult.NO_MATCH;
        }
    }
