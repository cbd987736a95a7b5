package app.schema.identity;

import java.util.ArrayList;

/**
 * The attribute-list declaration of one element type.
 */
final class TypeEntry {
    private final String name;
    private final ArrayList<AttributeDefinition> members = new ArrayList<AttributeDefinition>();
    private ReaderContext owner;

    TypeEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public Iterable<AttributeDefinition> getMembers() {
        return this.members;
    }

    /**
     * The definition of the named attribute, or null.
     */
    public AttributeDefinition getMember(String memberName) {
        for (AttributeDefinition member : this.members) {
            if (member.getName().equals(memberName)) {
                return member;
            }
        }
        return null;
    }

    public void addMember(AttributeDefinition member) {
        this.members.add(member);
    }

    final void setOwner(ReaderContext owner) {
        this.owner = owner;
    }

    final ReaderContext getOwner() {
        return this.owner;
    }
}
