package app.schema.identity;

/**
 * A notation declaration of a DTD.
 */
final class Notation {
    private final String name;
    private final String publicId;
    private final String systemId;
    private final String baseUri;
    private ReaderContext owner;

    Notation(String name, String publicId, String systemId, String baseUri) {
        this.name = name;
        this.publicId = publicId;
        this.systemId = systemId;
        this.baseUri = baseUri;
    }

    public String getName() {
        return this.name;
    }

    public String getPublicId() {
        return this.publicId;
    }

    public String getSystemId() {
        return this.systemId;
    }

    public String getBaseUri() {
        return this.baseUri;
    }

    final void setOwner(ReaderContext owner) {
        this.owner = owner;
    }
}
