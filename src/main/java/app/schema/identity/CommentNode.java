package app.schema.identity;

/**
 * A comment.
 */
public class CommentNode extends CharacterNode {
    protected CommentNode(String data, DocumentImpl doc) {
        super(data, doc);
    }

    @Override
    public int getNodeType() {
        return 8;
    }

    @Override
    public String getNodeName() {
        return "#comment";
    }

    @Override
    public String getName() {
        return "#comment";
    }

    @Override
    public Node2 cloneNode(boolean deep) {
        // Children are never copied, so deep makes no difference.
        return this.getParentDocument().createComment(this.getData());
    }

    @Override
    public void accept(XmlWriter writer) {
        writer.writeComment(this.getData());
    }
}
