package app.schema.identity;

/**
 * A general entity declaration of a DTD: internal (with its replacement text) or external (with
 * its system literal, public id and, when unparsed, its notation).
 */
final class EntityReference {
    private final String name;
    private final String text;
    private final String literal;
    private final String publicId;
    private final String notationName;
    private final String sourceName;

    EntityReference(String name, String text, String literal, String publicId, String notationName, String sourceName) {
        this.name = name;
        this.text = text;
        this.literal = literal;
        this.publicId = publicId;
        this.notationName = notationName;
        this.sourceName = sourceName;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The replacement text of an internal entity, else null.
     */
    public String getText() {
        return this.text;
    }

    /**
     * The system literal of an external entity, else null.
     */
    public String getLiteral() {
        return this.literal;
    }

    public String getValue() {
        return this.publicId;
    }

    /**
     * The notation of an unparsed entity, else null.
     */
    public String getSystemId2() {
        return this.notationName;
    }

    /**
     * The base URI of the DTD that declared it.
     */
    public String getSourceName() {
        return this.sourceName;
    }
}
