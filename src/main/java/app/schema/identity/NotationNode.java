package app.schema.identity;

import app.bytes.util.InvalidStateException;

/**
 * A notation of the document type: read-only, never written, not cloneable.
 */
public class NotationNode extends Node2 {
    private final String name;
    private final String publicId;
    private final String systemId;
    private final String baseUri;

    NotationNode(String name, String publicId, String systemId, String baseUri, DocumentImpl doc) {
        super(doc);
        this.name = doc.getNameTable().add2(name);
        this.publicId = publicId;
        this.systemId = systemId;
        this.baseUri = baseUri;
    }

    public String getPublicId() {
        return this.publicId;
    }

    public String getSystemId() {
        return this.systemId;
    }

    @Override
    public String getBaseURI() {
        return this.baseUri;
    }

    @Override
    public int getNodeType() {
        return 12;
    }

    @Override
    public String getNodeName() {
        return this.name;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public Node2 cloneNode(boolean deep) {
        throw new InvalidStateException("Cannot clone a notation node.");
    }

    @Override
    public void accept(XmlWriter writer) {
        // notations are written as part of the document type, not by themselves
    }
}
