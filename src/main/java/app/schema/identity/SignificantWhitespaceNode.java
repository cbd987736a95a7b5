package app.schema.identity;

/**
 * Whitespace that is kept as content (xml:space="preserve" or mixed content).
 */
public class SignificantWhitespaceNode extends CharacterNode {
    protected SignificantWhitespaceNode(String data, DocumentImpl doc) {
        super(data, doc);
    }

    @Override
    public int getNodeType() {
        return 14;
    }

    @Override
    public String getNodeName() {
        return "#significant-whitespace";
    }

    @Override
    public String getName() {
        return "#significant-whitespace";
    }

    @Override
    public Node2 cloneNode(boolean deep) {
        // Children are never copied, so deep makes no difference.
        return this.getParentDocument().createSignificantWhitespace(this.getData());
    }

    @Override
    public void accept(XmlWriter writer) {
        writer.writeWhitespace(this.getData());
    }
}
