package app.schema.identity;

/**
 * A processing instruction: its target and its data.
 */
public class ProcessingInstruction extends LinkedNode {
    private final String target;
    private String data;

    protected ProcessingInstruction(String target, String data, DocumentImpl doc) {
        super(doc);
        this.target = target;
        this.data = data == null ? "" : data;
    }

    public String getTarget() {
        return this.target;
    }

    public String getData() {
        return this.data;
    }

    @Override
    public String getValue() {
        return this.data;
    }

    @Override
    public void setValue(String value) {
        Node2 parent = this.getParentNode();
        String oldValue = this.data;
        this.getParentDocument().fireNodeModified(this, parent, oldValue, value);
        this.data = value;
        this.getParentDocument().fireAttributeModified(this, parent, oldValue, value);
    }

    @Override
    public int getNodeType() {
        return 7;
    }

    @Override
    public String getNodeName() {
        return this.target;
    }

    @Override
    public String getName() {
        return this.target;
    }

    @Override
    public Node2 cloneNode(boolean deep) {
        return new ProcessingInstruction(this.target, this.data, this.getParentDocument());
    }

    @Override
    public void accept(XmlWriter writer) {
        writer.writeProcessingInstruction(this.target, this.data);
    }
}
