package app.schema.identity;

/**
 * Whitespace between markup that carries no meaning.
 */
public class WhitespaceNode extends CharacterNode {
    protected WhitespaceNode(String data, DocumentImpl doc) {
        super(data, doc);
    }

    @Override
    public int getNodeType() {
        return 13;
    }

    @Override
    public String getNodeName() {
        return "#whitespace";
    }

    @Override
    public String getName() {
        return "#whitespace";
    }

    @Override
    public Node2 cloneNode(boolean deep) {
        // Children are never copied, so deep makes no difference.
        return this.getParentDocument().createWhitespace(this.getData());
    }

    @Override
    public void accept(XmlWriter writer) {
        writer.writeWhitespace(this.getData());
    }
}
