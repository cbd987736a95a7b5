package app.schema.identity;

/**
 * Reads a schema document: a reader positioned on schema elements, with the moves the
 * components' read methods use.
 */
public class SchemaReader {
    private final AbstractTokenParser reader;

    public SchemaReader(AbstractTokenParser reader) {
        this.reader = reader;
    }

    public boolean moveToElement() {
        return this.reader.enterObject();
    }

    public boolean moveToNextAttribute() {
        return this.reader.skip();
    }

    public String getNamespaceUri() {
        return this.reader.getRawText();
    }

    public String getLocalName() {
        return this.reader.getLocalName();
    }

    /**
     * The qualified name of the current node.
     */
    public String getAttributeLocalName() {
        return this.reader.getQualifiedName();
    }

    public String getPrefix() {
        return this.reader.getPrefix();
    }

    public String getAttributeValue() {
        return this.reader.getText();
    }

    public String lookupNamespace(String prefix) {
        return this.reader.resolvePrefix(prefix);
    }

    public String getBaseUri() {
        return this.reader.getName();
    }

    public int getSourceLine() {
        return this.reader instanceof NodeCounter ? ((NodeCounter) this.reader).countAttributes() : 0;
    }

    public int getSourceColumn() {
        return this.reader instanceof NodeCounter ? ((NodeCounter) this.reader).countChildren() : 0;
    }

    public boolean isEmptyElement() {
        return this.reader.isValueNull();
    }

    public int getNodeType() {
        return this.reader.peekType();
    }

    /**
     * Reads on to the next start or end tag; false at the end.
     */
    public boolean readNext() {
        do {
            if (!this.reader.next()) {
                return false;
            }
        } while (this.reader.peekType() != 1 && this.reader.peekType() != 15);
        return true;
    }

    /**
     * Skips the current element with its content.
     */
    public void skipElement() {
        this.reader.skipValue();
    }

    /**
     * Skips the current node; on an element, with its content.
     */
    public void skipNode() {
        this.reader.skipValue();
    }
}
