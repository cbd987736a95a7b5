package app.schema.identity;

final class NamedTypeCache extends CacheBase
    {
        public NamedTypeCache(ReaderContext matchContext)
            { super(matchContext); }

        public final TypeEntry getEntry(String typeName)
        {
            // A value under the name that is not a TypeEntry reads as absent, so merge stores the
            // new entry over it.
            Object r = peekEntry(typeName);
            if (r instanceof TypeEntry) return (TypeEntry) r;
            return null;
        }

        /// <summary>
        /// If an entry with the given name exists, adds to it those members of the new entry
        ///  for which the existing entry's member lookup yields null.
        /// Otherwise the new entry gets a new owner id and is stored under the name.
        /// </summary>
        public final void merge(String name, TypeEntry entry)
        {
            TypeEntry predecessor = getEntry(name);
            if (predecessor != null)
            {
                for (AttributeDefinition member : (Iterable<AttributeDefinition>) entry.getMembers())
                    if (predecessor.getMember(member.getName()) == null)
                        predecessor.addMember(member);
            }
            else
            {
                // Only a newly stored entry gets an owner id. Merged members join the
                // predecessor's existing owner.
                entry.setOwner(createId());
                putEntry(name, entry);
            }
        }
    }
