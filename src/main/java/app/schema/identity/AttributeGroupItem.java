package app.schema.identity;

import java.util.Iterator;
import app.file.stream.StringInput;

/**
 * A read-only document type node whose entity and notation nodes are built from its source.
 */
public class AttributeGroupItem extends ParentNode {

    private ReaderContext source;
    private AbstractRsaParams attributes;
    private AbstractRsaParams attributeGroups;


    /**
     * Builds the entity and notation collections from an existing reader context, so nodes made
     * this way share that context.
     */
    AttributeGroupItem(ReaderContext source, DocumentImpl parentDoc) {
        super(parentDoc);
        this.source = source;
        populateCollections();
    }

    /**
     * The builder gets an empty input, so the context comes only from the given identifiers and
     * the parent document's parser configuration. The configuration must be set before build()
     * runs.
     */
    protected AttributeGroupItem(String name, String publicId, String systemId, String internalSubset, DocumentImpl parentDoc) {
        super(parentDoc);
        String baseUri = createBaseUri();
        StringInput dummy = new StringInput("");
        parentDoc.getNameTable();
        DocTypeBuilder builder = new DocTypeBuilder(baseUri, dummy);
        builder.setConfig(parentDoc.getParserConfigInternal());
        builder.setIdentifiers(name, publicId, systemId, internalSubset);
        source = builder.build();
        populateCollections();
    }

    /**
     * Replaces both collections on every call. Entity items must be EntityReference and notation
     * items NotationDecl, or the casts throw ClassCastException.
     */
    private void populateCollections() {
        attributes = new AbstractRsaParams(this);
        attributeGroups = new AbstractRsaParams(this);
        Iterator<Node> it = source.getNameTracker().getEntities().iterator();
        while (it.hasNext()) {
            EntityReference er = (EntityReference) it.next();
            EntityDecl decl = new EntityDecl(er.getName(), er.getSystemId2(), er.getValue(), er.getPublicId(), getParentDocument());
            attributes.add(decl);
        }
        it = source.getValueTracker().getNotations().iterator();
        while (it.hasNext()) {
            NotationDecl decl = (NotationDecl) it.next();
            NotationNode target = new NotationNode(decl.getName(), decl.getPublicId(), decl.getSystemId(), decl.getBaseUri(), getParentDocument());
            attributeGroups.add(target);
        }
    }

    public AbstractRsaParams getAttributes() {
        return this.attributes;
    }

    /**
     * The deep flag has no effect. The copy shares this node's source and rebuilds its collections
     * from it.
     */
    @Override public Node2 copy(boolean deep) {
        return new AttributeGroupItem(this.source, getParentDocument());
    }

    /**
     * The namespace reported here is the source's system id.
     */
    public String getNamespace() {
        return this.source.getSystemId();
    }

    @Override public int getItemType() {
        return 10;
    }

    @Override public String getName() {
        return this.source.getName();
    }

    @Override public void writeTo(XmlWriter writer) {
        writer.writeDocumentType(getName(), getNamespace(), getPublicId(), getSourceUri());
    }

    final ReaderContext getSource() {
        return this.source;
    }

    /**
     * Always read-only, whatever the parent document allows.
     */
    @Override public boolean isReadOnly() {
        return true;
    }

    public String getPublicId() {
        return this.source.getText();
    }

    @Override public String getLocalName() {
        return this.source.getName();
    }

    public String getSourceUri() {
        return this.source.getPrefix();
    }
}
