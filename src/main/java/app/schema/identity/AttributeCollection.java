package app.schema.identity;

import app.bytes.util.ArgumentRangeException;
import app.bytes.util.InvalidStateException;

/**
 * The attributes of an element.
 */
public final class AttributeCollection extends AbstractRsaParams {
    AttributeCollection(BufferedCipherStream owner) {
        super(owner);
    }

    @Override
    public Branch item(int index) {
        return (Branch) super.item(index);
    }

    /**
     * Adds the attribute to the element, in the place of the attribute with the same local name
     * and namespace when there is one, which is returned.
     */
    public Branch setNamedItem(Branch attr) {
        BufferedCipherStream owner = (BufferedCipherStream) this.getOwner();
        if (owner.isReadOnly()) {
            throw new ArgumentRangeException("This node is readonly.");
        }
        if (attr.getParentDocument() != owner.getParentDocument()) {
            throw new ArgumentRangeException("Cannot add a node that was created by another document.");
        }
        if (attr.getOwnerElement() != null && attr.getOwnerElement() != owner) {
            throw new InvalidStateException("This attribute is already in use by another element.");
        }
        DocumentImpl doc = owner.getParentDocument();
        doc.fireNodeInsertedIntoParent(attr, owner);
        Node2 old = this.getNamedItem(attr.getNodeName(), attr.getNamespaceURI());
        if (old == attr) {
            return null;
        }
        attr.setOwnerElement(owner);
        if (old != null) {
            this.nodes.set(this.nodes.indexOf(old), attr);
            ((Branch) old).setOwnerElement(null);
        } else {
            this.nodes.add(attr);
        }
        doc.fireNodeInserted(attr, owner);
        return (Branch) old;
    }
}
