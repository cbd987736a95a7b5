/*
 * Builds a read-only document-type node whose name, identifiers and declared entities and
 * notations all come from one ReaderContext. The node gets that source either directly or by
 * having DocTypeBuilder build it from a name, public id, system id and internal subset with the
 * parent document's parser settings. Each constructor then runs populateCollections, which turns
 * the source's entity items into EntityDecl nodes and its notation items into NotationNode nodes.
 * Every getter reads the shared source, so a clone that reuses the source reports the same values.
 */
package app.schema.identity;

import java.util.Iterator;


/**
 * A read-only document type node whose entity and notation nodes are built from its source.
 */
public class AttributeGroupItem extends LinkedNode {

    private ReaderContext source;
    private AbstractRsaParams attributes;
    private AbstractRsaParams attributeGroups;


    AttributeGroupItem(ReaderContext source, DocumentImpl parentDoc) {
        super(parentDoc);
        this.source = source;
        // The collections must be filled here because getAttributes only returns the field and
        // never fills it on demand.
        populateCollections();
    }

    protected AttributeGroupItem(String name, String publicId, String systemId, String internalSubset, DocumentImpl parentDoc) {
        super(parentDoc);
        String baseUri = getBaseURI();
        app.file.stream.EntityDecl dummy = new app.file.stream.EntityDecl("");
        parentDoc.getNameTable();
        DocTypeBuilder builder = new DocTypeBuilder(baseUri, dummy);
        // The config must be applied before build, because build produces the ReaderContext this
        // node reads from.
        builder.setConfig(parentDoc.getParserConfigInternal());
        builder.setIdentifiers(name, publicId, systemId, internalSubset);
        source = builder.build();
        populateCollections();
    }

    /**
     * Replaces both collections on every call. Entity items must be EntityReference and notation
     * items Notation, or the casts throw ClassCastException.
     */
    private void populateCollections() {
        attributes = new AbstractRsaParams(this);
        attributeGroups = new AbstractRsaParams(this);
        // Items from the name tracker become EntityDecl nodes in attributes, in the order that
        // tracker's iterator gives.
        Iterator<Object> it = source.getNameTracker().getValues().iterator();
        while (it.hasNext()) {
            EntityReference er = (EntityReference) it.next();
            EntityDecl decl = new EntityDecl(er.getName(), er.getSystemId2(), er.getValue(), er.getLiteral(), getParentDocument());
            attributes.add(decl);
        }
        // Items from the value tracker become NotationNode nodes in attributeGroups.
        it = source.getValueTracker().getValues().iterator();
        while (it.hasNext()) {
            Notation decl = (Notation) it.next();
            NotationNode target = new NotationNode(decl.getName(), decl.getPublicId(), decl.getSystemId(), decl.getBaseUri(), getParentDocument());
            attributeGroups.add(target);
        }
    }

    public AbstractRsaParams getAttributes() {
        return this.attributes;
    }

    @Override public Node2 cloneNode(boolean deep) {
        // Either value of deep gives the same result: a new node over the same source, with both
        // collections rebuilt from it.
        return new AttributeGroupItem(this.source, getParentDocument());
    }

    public String getNamespace() {
        return this.source.getSystemId();
    }

    @Override public int getNodeType() {
        return 10;
    }

    @Override public String getName() {
        return this.source.getNamespaceUri();
    }

    @Override public void accept(XmlWriter writer) {
        // The writer gets getName, then the system id from getNamespace, then the public id, then
        // getSourceUri, in that order.
        writer.writeDocumentType(getName(), getNamespace(), getPublicId(), getSourceUri());
    }

    final ReaderContext getSource() {
        return this.source;
    }

    @Override public boolean isReadOnly() {
        return true;
    }

    public String getPublicId() {
        return this.source.getText();
    }

    @Override public String getNodeName() {
        return this.source.getNamespaceUri();
    }

    public String getSourceUri() {
        return this.source.getPrefix();
    }
}
