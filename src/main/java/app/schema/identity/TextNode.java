package app.schema.identity;

/**
 * A text node.
 */
public class TextNode extends CharacterNode {
    protected TextNode(String data, DocumentImpl doc) {
        super(data, doc);
    }

    @Override
    public int getNodeType() {
        return 3;
    }

    @Override
    public String getNodeName() {
        return "#text";
    }

    @Override
    public String getName() {
        return "#text";
    }

    @Override
    public Node2 cloneNode(boolean deep) {
        // Children are never copied, so deep makes no difference.
        return this.getParentDocument().createTextNode(this.getData());
    }

    @Override
    public void accept(XmlWriter writer) {
        writer.writeText(this.getData());
    }
}
