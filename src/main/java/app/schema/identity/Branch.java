package app.schema.identity;

import app.bytes.util.ArgumentRangeException;
import app.bytes.util.StringUtil;

/**
 * An attribute. Its value is held by its children (text and entity references). An attribute
 * has no parent node; it belongs to its owner element.
 */
public class Branch extends Node2 implements EntityHandler {
    private final String prefix;
    private final String localName;
    private final String namespaceUri;
    private final String name;
    private LinkedNode lastChild;
    private BufferedCipherStream ownerElement;
    /** Set when the attribute was not given in the document but came from a default. */
    boolean isDefault;

    protected Branch(String prefix, String localName, String namespaceUri, DocumentImpl doc, boolean atomizedNames, boolean checkNamespace) {
        super(doc);
        if (!atomizedNames) {
            if (prefix == null) {
                prefix = StringUtil.EMPTY;
            }
            if (namespaceUri == null) {
                namespaceUri = StringUtil.EMPTY;
            }
        }
        if (checkNamespace) {
            if ("xmlns".equals(prefix) || "".equals(prefix) && "xmlns".equals(localName)) {
                if (!"http://www.w3.org/2000/xmlns/".equals(namespaceUri)) {
                    throw new ArgumentRangeException("Invalid attribute namespace for namespace declaration.");
                }
            } else if ("xml".equals(prefix) && !"http://www.w3.org/XML/1998/namespace".equals(namespaceUri)) {
                throw new ArgumentRangeException("Invalid attribute namespace for namespace declaration.");
            }
        }
        if (!atomizedNames) {
            if (prefix.length() != 0 && !XmlChars.isName(prefix)) {
                throw new ArgumentRangeException("Invalid attribute prefix.");
            } else if (!XmlChars.isName(localName)) {
                throw new ArgumentRangeException("Invalid attribute local name.");
            }
        }
        NodeParser names = doc.getParserConfig();
        this.prefix = names.atomize(prefix);
        this.localName = names.atomize(localName);
        this.namespaceUri = names.atomize(namespaceUri);
        this.name = names.qualify(this.prefix, this.localName);
    }

    @Override
    public void setParent(LinkedNode parent) {
        this.lastChild = parent;
    }

    @Override
    public LinkedNode getParent() {
        return this.lastChild;
    }

    public BufferedCipherStream getOwnerElement() {
        return this.ownerElement;
    }

    final void setOwnerElement(BufferedCipherStream owner) {
        this.ownerElement = owner;
    }

    public String getAttributePrefix() {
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
        return 2;
    }

    @Override
    public Node2 getParentNode() {
        return null;
    }

    /**
     * False for an attribute that only came from a default.
     */
    public boolean isSpecified() {
        return !this.isDefault;
    }

    @Override
    public String getBaseURI() {
        return this.ownerElement != null ? this.ownerElement.getBaseURI() : StringUtil.EMPTY;
    }

    /**
     * The text of the children joined.
     */
    @Override
    public String getValue() {
        StringBuilder text = new StringBuilder();
        appendText(this, text);
        return text.toString();
    }

    private static void appendText(Node2 node, StringBuilder text) {
        for (Node2 child = node.firstChild(); child != null; child = child.nextSibling()) {
            if (child.getNodeType() == 5) {
                appendText(child, text);
            } else if (child.getValue() != null) {
                text.append(child.getValue());
            }
        }
    }

    /**
     * Replaces the children by one text node (or sets the text of a single one). An attribute
     * registered as an identifier is kept under its new value.
     */
    @Override
    public void setValue(String value) {
        if (this.isReadOnly()) {
            throw new ArgumentRangeException("Attempt to modify a read-only node.");
        }
        this.getParentDocument().renameIdentifier(this, this.getValue(), value);
        Node2 first = this.firstChild();
        if (first instanceof CharacterNode && first.nextSibling() == null) {
            first.setValue(value);
        } else {
            this.removeAllChildren();
            this.appendChildForLoad(this.getParentDocument().createTextNode(value), false);
        }
        this.isDefault = false;
    }

    @Override
    public Node2 cloneNode(boolean deep) {
        // An attribute's children are its value, so they are always copied.
        Branch copy = this.getParentDocument().createAttributeInternal(this.prefix, this.localName, this.namespaceUri, true, false);
        for (Node2 child = this.firstChild(); child != null; child = child.nextSibling()) {
            copy.appendChildForLoad(child.cloneNode(deep), false);
        }
        return copy;
    }

    @Override
    public void accept(XmlWriter writer) {
        // Defaults are not written.
        if (this.isDefault) {
            return;
        }
        writer.writeStartElementHead(this.prefix, this.localName, this.namespaceUri);
        for (Node2 child = this.firstChild(); child != null; child = child.nextSibling()) {
            child.accept(writer);
        }
        writer.endSubtree();
    }
}
