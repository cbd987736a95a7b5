package app.schema.identity;

import java.util.Iterator;
import java.util.NoSuchElementException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.InvalidStateException;
import app.bytes.util.NullReferenceException;
import app.bytes.util.StringUtil;
import app.file.stream.StringBuilderWriter;

/**
 * Base of every node of a document. A node that can hold children keeps only its last child
 * (EntityHandler); the children form a ring through LinkedNode's next link, so the first child is
 * the next of the last one.
 */
public abstract class Node2 {
    private DocumentImpl ownerDocument;
    Node2 parentNode;
    private ChildNodeList childNodes;

    Node2(DocumentImpl ownerDocument) {
        this.ownerDocument = ownerDocument;
    }

    public DocumentImpl getParentDocument() {
        return this.ownerDocument;
    }

    public Node2 getParentNode() {
        return this.parentNode;
    }

    public abstract int getNodeType();

    /**
     * The local name.
     */
    public abstract String getNodeName();

    /**
     * The qualified name.
     */
    public abstract String getName();

    String getPrefix() {
        return StringUtil.EMPTY;
    }

    public String getNamespaceURI() {
        return StringUtil.EMPTY;
    }

    public String getValue() {
        return null;
    }

    public void setValue(String value) {
        throw new InvalidStateException("This node does not have a value");
    }

    /**
     * A node is read-only when it lies inside an entity or an entity reference; an attribute is
     * looked at through its owner element.
     */
    public boolean isReadOnly() {
        Node2 node = this;
        do {
            switch (node.getNodeType()) {
                case 5:
                case 6:
                    return true;
                case 2:
                    node = ((Branch) node).getOwnerElement();
                    break;
                default:
                    node = node.getParentNode();
                    break;
            }
        } while (node != null);
        return false;
    }

    public String getBaseURI() {
        return this.getParentNode() == null ? StringUtil.EMPTY : this.getParentNode().getEntityText();
    }

    /**
     * The base URI the children of this node see.
     */
    String getEntityText() {
        return this.getBaseURI();
    }

    /**
     * The XPath node kind; -1 for a node that has none.
     */
    int getBaseLevel() {
        return -1;
    }

    public LinkedNode lastChild() {
        EntityHandler holder = this instanceof EntityHandler ? (EntityHandler) this : null;
        return holder == null ? null : holder.getParent();
    }

    public Node2 firstChild() {
        LinkedNode last = this.lastChild();
        return last == null ? null : last.parent;
    }

    public Node2 nextSibling() {
        return null;
    }

    public Node2 previousSibling() {
        return null;
    }

    public ChildNodeList getChildNodes() {
        if (this.childNodes == null) {
            this.childNodes = new ChildNodeList(this);
        }
        return this.childNodes;
    }

    public Iterator<Node2> childIterator() {
        return new Iterator<Node2>() {
            private Node2 next = Node2.this.firstChild();

            @Override
            public boolean hasNext() {
                return this.next != null;
            }

            @Override
            public Node2 next() {
                if (this.next == null) {
                    throw new NoSuchElementException();
                }
                Node2 current = this.next;
                this.next = current.nextSibling();
                return current;
            }
        };
    }

    public Node2 appendChild(Node2 newChild) {
        return this.appendChildForLoad(newChild, true);
    }

    final Node2 appendChildForLoad(Node2 newChild, boolean checkNodeType) {
        return this.insertChild(newChild, null, checkNodeType, true);
    }

    public Node2 insertBefore(Node2 newChild, Node2 refChild) {
        return this.insertChild(newChild, refChild, true, true);
    }

    /**
     * Links newChild in before refChild (at the end for null). A fragment gives its children
     * instead of itself. The events are raised only when raiseEvent is set.
     */
    final Node2 insertChild(Node2 newChild, Node2 refChild, boolean checkNodeType, boolean raiseEvent) {
        if (checkNodeType) {
            this.checkNodeInsertion(newChild, refChild);
        }

        DocumentImpl ownerDoc = this.getNodeType() == 9 ? (DocumentImpl) this : this.getParentDocument();
        if (raiseEvent) {
            ownerDoc.fireNodeInsertedIntoParent(newChild, this);
        }

        if (newChild.getParentNode() != null) {
            newChild.getParentNode().removeChild(newChild, checkNodeType);
        }

        if (newChild.getNodeType() == 11) {
            while (newChild.firstChild() != null) {
                this.insertChild(newChild.firstChild(), refChild, checkNodeType, raiseEvent);
            }
            return newChild;
        }

        EntityHandler holder = (EntityHandler) this;
        LinkedNode newLinkedChild = (LinkedNode) newChild;
        LinkedNode last = holder.getParent();
        newLinkedChild.parentNode = this;
        if (refChild == null) {
            if (last != null) {
                LinkedNode formerFirst = last.parent;
                last.parent = newLinkedChild;
                holder.setParent(newLinkedChild);
                newLinkedChild.parent = formerFirst;
            } else {
                holder.setParent(newLinkedChild);
                newLinkedChild.parent = newLinkedChild;
            }
        } else {
            Node2 previous = refChild.previousSibling();
            if (previous == null) {
                last.parent = newLinkedChild;
            } else {
                ((LinkedNode) previous).parent = newLinkedChild;
            }
            newLinkedChild.parent = (LinkedNode) refChild;
        }

        if (raiseEvent) {
            ownerDoc.fireNodeInserted(newChild, newChild.getParentNode());
        }
        return newChild;
    }

    private void checkNodeInsertion(Node2 newChild, Node2 refChild) {
        DocumentImpl ownerDoc = this.getNodeType() == 9 ? (DocumentImpl) this : this.getParentDocument();
        int type = this.getNodeType();
        if (type != 1 && type != 2 && type != 9 && type != 11) {
            throw new InvalidStateException("Node cannot be appended to current node.");
        }

        if (type == 2 && newChild.getNodeType() != 3 && newChild.getNodeType() != 5) {
            throw new InvalidStateException("Cannot insert specified type of node as a child of this node.");
        }

        if (type == 1) {
            switch (newChild.getNodeType()) {
                case 2:
                case 6:
                case 9:
                case 10:
                case 12:
                case 17:
                    throw new InvalidStateException("Cannot insert specified type of node as a child of this node.");
                default:
                    break;
            }
        }

        if (this.isReadOnly()) {
            throw new InvalidStateException("The node is readonly.");
        }

        if (newChild.getParentDocument() != ownerDoc) {
            throw new ArgumentRangeException("Can't append a node created by another document.");
        }

        if (refChild != null && refChild.getParentNode() != this) {
            throw new ArgumentRangeException("The reference node is not a child of this node.");
        }

        if (this == ownerDoc && ownerDoc.getDocumentElement() != null && newChild instanceof BufferedCipherStream
                && newChild != ownerDoc.getDocumentElement()) {
            throw new DomException("multiple document element not allowed.");
        }

        if (newChild == this || this.isAncestor(newChild)) {
            throw new ArgumentRangeException("Cannot insert a node or any ancestor of that node as a child of itself.");
        }
    }

    private boolean isAncestor(Node2 node) {
        for (Node2 current = this.getParentNode(); current != null; current = current.getParentNode()) {
            if (current == node) {
                return true;
            }
        }
        return false;
    }

    public Node2 removeChild(Node2 oldChild) {
        return this.removeChild(oldChild, true);
    }

    final Node2 removeChild(Node2 oldChild, boolean checkNodeType) {
        if (oldChild == null) {
            throw new NullReferenceException();
        }
        DocumentImpl ownerDoc = this.getNodeType() == 9 ? (DocumentImpl) this : this.getParentDocument();
        if (oldChild.getParentNode() != this) {
            throw new ArgumentRangeException("The node to be removed is not a child of this node.");
        }

        if (checkNodeType) {
            ownerDoc.fireNodeRemovedFromParent(oldChild, oldChild.getParentNode());
            int type = this.getNodeType();
            if (type != 1 && type != 2 && type != 9 && type != 11) {
                throw new ArgumentRangeException("This node cannot remove its child.");
            }
            if (this.isReadOnly()) {
                throw new ArgumentRangeException("This node is read only.");
            }
        }

        EntityHandler holder = (EntityHandler) this;
        LinkedNode last = holder.getParent();
        LinkedNode oldLinkedChild = (LinkedNode) oldChild;
        if (last == last.parent && last == oldLinkedChild) {
            // the only child
            holder.setParent(null);
        } else {
            LinkedNode first = last.parent;
            LinkedNode before = last;
            while (before.parent != last && before.parent != oldLinkedChild) {
                before = before.parent;
            }
            if (before.parent != oldLinkedChild) {
                throw new ArgumentRangeException("The node to be removed is not a child of this node.");
            }
            before.parent = oldLinkedChild.parent;
            if (oldLinkedChild.parent == first) {
                holder.setParent(before);
            }
            oldLinkedChild.parent = null;
        }

        if (checkNodeType) {
            ownerDoc.fireNodeRemoved(oldChild, oldChild.getParentNode());
        }
        oldChild.parentNode = null;
        return oldChild;
    }

    /**
     * Removes every child.
     */
    public void removeAllChildren() {
        Node2 next;
        for (Node2 node = this.firstChild(); node != null; node = next) {
            next = node.nextSibling();
            this.removeChild(node);
        }
    }

    public abstract Node2 cloneNode(boolean deep);

    /**
     * Writes this node and its children.
     */
    public abstract void accept(XmlWriter writer);

    /**
     * The node written as XML text (outer XML).
     */
    public String getText() {
        StringBuilderWriter output = new StringBuilderWriter();
        XmlTextWriter writer = new XmlTextWriter(output);
        this.accept(writer);
        return output.toString();
    }
}
