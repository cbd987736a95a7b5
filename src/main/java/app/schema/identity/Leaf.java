package app.schema.identity;

/**
 * A CDATA section.
 */
public class Leaf extends CharacterNode {
    protected Leaf(String data, DocumentImpl doc) {
        super(data, doc);
    }

    @Override
    public int getNodeType() {
        return 4;
    }

    @Override
    public String getNodeName() {
        return "#cdata-section";
    }

    @Override
    public String getName() {
        return "#cdata-section";
    }

    @Override
    public Node2 cloneNode(boolean deep) {
        // Children are never copied, so deep makes no difference.
        return this.getParentDocument().createCDATASection(this.getData());
    }

    @Override
    public void accept(XmlWriter writer) {
        writer.writeCData(this.getData());
    }
}
