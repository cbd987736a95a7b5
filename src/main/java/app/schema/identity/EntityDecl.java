package app.schema.identity;

import app.bytes.util.InvalidStateException;

/**
 * An entity of the document type: read-only, never written, not cloneable.
 */
public class EntityDecl extends Node2 implements EntityHandler {
    private final String name;
    private final String notationName;
    private final String publicId;
    private final String systemId;
    private final String baseUri;
    private LinkedNode lastChild;

    EntityDecl(String name, String notationName, String publicId, String systemId, DocumentImpl doc) {
        super(doc);
        this.name = doc.getNameTable().add2(name);
        this.notationName = notationName;
        this.publicId = publicId;
        this.systemId = systemId;
        this.baseUri = doc.getBaseURI();
    }

    @Override
    public void setParent(LinkedNode parent) {
        this.lastChild = parent;
    }

    @Override
    public LinkedNode getParent() {
        return this.lastChild;
    }

    public String getNotationName() {
        return this.notationName;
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
        return 6;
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
        throw new InvalidStateException("Cannot clone an entity node.");
    }

    @Override
    public void accept(XmlWriter writer) {
        // entities are written as part of the document type, not by themselves
    }
}
