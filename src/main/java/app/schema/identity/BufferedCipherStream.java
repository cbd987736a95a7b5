package app.schema.identity;

import app.bytes.util.StringUtil;

/**
 * An element: its name, its attributes and its children.
 */
public class BufferedCipherStream extends LinkedNode implements EntityHandler {
    private final String prefix;
    private final String localName;
    private final String namespaceUri;
    private final String name;
    private final AttributeCollection attributes;
    private LinkedNode lastChild;
    private boolean isNotEmpty;

    protected BufferedCipherStream(String prefix, String localName, String namespaceUri, DocumentImpl doc, boolean atomizedNames) {
        super(doc);
        if (!atomizedNames) {
            if (prefix == null) {
                prefix = StringUtil.EMPTY;
            }
            if (namespaceUri == null) {
                namespaceUri = StringUtil.EMPTY;
            }
            BaseCalendar.validateName(localName);
        }
        NodeParser names = doc.getParserConfig();
        this.prefix = names.atomize(prefix);
        this.localName = names.atomize(localName);
        this.namespaceUri = names.atomize(namespaceUri);
        this.name = names.qualify(this.prefix, this.localName);
        this.attributes = new AttributeCollection(this);
    }

    @Override
    public void setParent(LinkedNode parent) {
        this.lastChild = parent;
    }

    @Override
    public LinkedNode getParent() {
        return this.lastChild;
    }

    public AttributeCollection getAttributes() {
        return this.attributes;
    }

    /**
     * Adds the attribute, replacing one of the same name; returns the replaced one or null.
     */
    public Branch appendAttribute(Branch attr) {
        return this.attributes.setNamedItem(attr);
    }

    public String getElementPrefix() {
        return this.prefix;
    }

    @Override
    String getPrefix() {
        return this.prefix;
    }

    @Override
    public String getNodeName() {
        return this.localName;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getNamespaceURI() {
        return this.namespaceUri;
    }

    @Override
    public int getNodeType() {
        return 1;
    }

    /**
     * True for an element written as an empty tag: no children, and not marked as having an end
     * tag.
     */
    public boolean isEmpty() {
        return !this.isNotEmpty && this.firstChild() == null;
    }

    /**
     * Setting it removes the children.
     */
    public void setEmpty(boolean value) {
        if (value) {
            this.removeAllChildren();
        }
        this.isNotEmpty = !value;
    }

    @Override
    public Node2 cloneNode(boolean deep) {
        BufferedCipherStream copy = this.getParentDocument().createElementNS(this.prefix, this.localName, this.namespaceUri, true);
        for (int i = 0; i < this.attributes.size(); i++) {
            copy.appendAttribute((Branch) this.attributes.item(i).cloneNode(true));
        }
        if (deep) {
            for (Node2 child = this.firstChild(); child != null; child = child.nextSibling()) {
                copy.appendChildForLoad(child.cloneNode(true), false);
            }
        }
        return copy;
    }

    @Override
    public void accept(XmlWriter writer) {
        writer.writeElementStart(this.namespaceUri.length() == 0 ? StringUtil.EMPTY : this.prefix, this.localName, this.namespaceUri);
        for (int i = 0; i < this.attributes.size(); i++) {
            this.attributes.item(i).accept(writer);
        }
        for (Node2 child = this.firstChild(); child != null; child = child.nextSibling()) {
            child.accept(writer);
        }
        if (this.isEmpty()) {
            writer.writeEmptyElement();
        } else {
            writer.writeEndElement();
        }
    }
}
