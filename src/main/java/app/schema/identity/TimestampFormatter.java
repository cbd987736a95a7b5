/*
 * Models a read-only entity reference in a document tree. The constructor validates the name and
 * stores it through the document's name table. Lookups find the entity declaration with the same
 * name among the doctype's attributes. loadChildren lazily fills the children from that
 * declaration, getEntityText derives a location string from it, and accept writes the reference as
 * "&name;". The parent link is kept in its own field, set by setParent.
 */
package app.schema.identity;

import app.bytes.util.ReflectionException;
import app.bytes.util.StringUtil;
import app.bytes.util.Uri;

public class TimestampFormatter extends LinkedNode implements EntityHandler {
    private LinkedNode parent2;
    private String name;

    protected TimestampFormatter(String name, DocumentImpl doc) {
        super(doc);

        BaseCalendar.validateName(name);
        // The stored name is the value returned by the name table's add2, not the argument itself.
        this.name = doc.getNameTable().add2(name);
    }

    /**
     * Returns null when there is no doctype, when the doctype has no attribute map, or when the
     * item with this name is not an EntityDecl.
     */
    private EntityDecl findEntityDecl() {
        AttributeGroupItem docType = getParentDocument().getDoctypeNode();
        if(docType == null) {
            return null;
        }
        if(docType.getAttributes() == null) {
            return null;
        }
        Node2 node = docType.getAttributes().getNamedItem(getName());
        if (node instanceof EntityDecl) {
            return (EntityDecl) node;
        }
        return null;
    }

    // Fills the children once from the matching entity declaration, or with an empty text node if none exists.
    final void loadChildren() {
        // Returning early when children exist keeps repeated calls from adding duplicates; with no
        // doctype nothing is inserted, so a later call can still fill the node.
        if (firstChild() != null) {
            return;
        }
        else if (getParentDocument().getDoctypeNode() == null) {
            return;
        }
        Node2 entity = findEntityDecl();
        if (entity == null) {
            insertChild(getParentDocument().createTextNode(StringUtil.EMPTY), null, false, true);
        }
        else {
            for (int i = 0; i < entity.getChildNodes().getCount(); i++) {
                // Deep clones are inserted so the declaration keeps its own child nodes.
                insertChild(entity.getChildNodes().item(i).cloneNode(true), null, false, true);
            }
        }
    }

    @Override
    public void setParent(LinkedNode parent2) {
        this.parent2 = parent2;
    }

    @Override
    public void setValue(String newValue) {
        throw new DomException("entity reference cannot be set value.");
    }

    @Override
    public int getNodeType() {
        // 5 is the DOM node type code for an entity reference.
        return 5;
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    final String getEntityText() {
        EntityDecl entity = findEntityDecl();
        if (entity == null) {
            return StringUtil.EMPTY;
        }
        else if (entity.getSystemId() != null && (entity.getSystemId().length()) != 0) {
            if (entity.getBaseURI() != null && entity.getBaseURI().length() != 0) {

                // Resolve the system id against the entity's own value; a malformed value leaves the base unset.
                Uri baseUri = null;
                try {
                    baseUri = new Uri(entity.getBaseURI());
                }
                catch (ReflectionException ignored) {
                }
                // Without a parser config, the Uri is built directly, possibly from a null base.
                Formatter2 resolver = getParentDocument().getParserConfigInternal();
                if(resolver != null) {
                    return resolver.resolveUri(baseUri, entity.getSystemId()).toString();
                }
                return new Uri(baseUri, entity.getSystemId()).toString();
            }
            return entity.getSystemId();
        }
        else {
            return entity.getBaseURI();
        }
    }

    @Override
    public void accept(XmlWriter writer) {
        // For the name "amp" this writes "&", then "amp", then ";".
        writer.writeNamespace("&");
        writer.writeXmlDeclaration(getName());
        writer.writeNamespace(";");
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public String getBaseURI() {
        return super.getBaseURI();
    }

    @Override
    public String getNodeName() {
        return name;
    }

    @Override
    public LinkedNode getParent() {
        return parent2;
    }

    @Override
    public Node2 cloneNode(boolean deep) {
        // The copy is built from the name and owning document only; the deep flag is not used, and
        // no children or parent link are copied here.
        return new TimestampFormatter(getName(), getParentDocument());
    }
}
