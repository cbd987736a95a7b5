package app.schema.identity;

/**
 * Base of the nodes that hold only text: text, CDATA, comment and the whitespace nodes. A change
 * of the text is announced to the document before and after.
 */
public abstract class CharacterNode extends LinkedNode {
    private String data;

    protected CharacterNode(String data, DocumentImpl doc) {
        super(doc);
        this.data = data == null ? "" : data;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String value) {
        Node2 parent = this.getParentNode();
        String oldValue = this.data;
        this.getParentDocument().fireNodeModified(this, parent, oldValue, value);
        this.data = value;
        this.getParentDocument().fireAttributeModified(this, parent, oldValue, value);
    }

    @Override
    public String getValue() {
        return this.data;
    }

    @Override
    public void setValue(String value) {
        this.setData(value);
    }
}
