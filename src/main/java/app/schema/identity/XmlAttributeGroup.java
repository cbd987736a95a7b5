/*
 * Models an XML Schema attributeGroup: readAttributeGroup parses the element, validate checks the
 * name and children, and resolve combines attributes. validate links a ref to baseGroup only when
 * the ref validates cleanly. resolve, if baseGroup is still null, validates and resolves the ref
 * itself before resolveAttributes runs. Both calls cache per declaration: validate compares
 * identities and resolve asks isResolved. linkParent sets this group as parent of its wildcard and
 * of every list entry.
 */
package app.schema.identity;

import java.util.Iterator;
import app.bytes.util.NonceSource;
import app.bytes.util.StringUtil;

public class XmlAttributeGroup extends XmlSchemaExternal {

    /**
     * This list holds attribute declarations and attributeGroup references together, in document
     * order. validate reports an error for any other kind of entry.
     */
    private SchemaObjectList attributeList = new SchemaObjectList();
    /**
     * usage is replaced with a new Version on each resolve that isn't skipped as already resolved.
     */
    private Version usage;
    private AnyAttribute anyAttribute;
    /**
     * lastAnyAttribute is the wildcard that resolveAttributes hands back, not the one parsed from
     * the element.
     */
    private AnyAttribute lastAnyAttribute;
    /**
     * qualifiedName stays EMPTY unless validate finds the name is a valid NCName.
     */
    private QualifiedName qualifiedName = QualifiedName.EMPTY;
    private XmlAttributeGroup baseGroup;
    private String name;
    boolean declared;

    static XmlAttributeGroup readAttributeGroup(SchemaReader reader, HebrewCalendar schemaHandler) {
        // 1: annotation allowed, 2: attributes, 4: after anyAttribute
        int stateCounter = 1;
        XmlAttributeGroup attributeGroupObj = new XmlAttributeGroup();
        reader.moveToElement();
        if (!"http://www.w3.org/2001/XMLSchema".equals(reader.getNamespaceUri()) || !"attributeGroup".equals(reader.getLocalName())) {
            Member.reportError(schemaHandler, StringUtil.concatStrings("Should not happen :1: XmlSchemaAttributeGroup.Read, name=", reader.getAttributeLocalName()), null);
            reader.skipNode();
            return null;
        }
        attributeGroupObj.setBaseUri(reader.getBaseUri());
        attributeGroupObj.setSourceLine(reader.getSourceLine());
        attributeGroupObj.setSourceColumn(reader.getSourceColumn());
        while (true) {
            if (!reader.moveToNextAttribute()) {
                break;
            } else if ("id".equals(reader.getAttributeLocalName())) {
                attributeGroupObj.setId(reader.getAttributeValue());
            } else if ("name".equals(reader.getAttributeLocalName())) {
                attributeGroupObj.name = reader.getAttributeValue();
            } else if ("".equals(reader.getNamespaceUri()) && !"xmlns".equals(reader.getAttributeLocalName())
                    || "http://www.w3.org/2001/XMLSchema".equals(reader.getNamespaceUri())) {
                Member.reportError(schemaHandler, StringUtil.concatStrings(reader.getAttributeLocalName(), " is not a valid attribute for attributeGroup in this context"), null);
            } else {
                SchemaHelper.readOtherAttribute(reader, attributeGroupObj);
            }
        }
        reader.moveToElement();
        if (!reader.isEmptyElement()) {
            while (reader.readNext()) {
                // 15: end tag of the current element
                if (reader.getNodeType() == 15) {
                    if ("attributeGroup".equals(reader.getLocalName())) {
                        // The element's own end tag returns the group at once.
                        return attributeGroupObj;
                    }
                    Member.reportError(schemaHandler, StringUtil.concatStrings("Should not happen :2: XmlSchemaAttributeGroup.Read, name=", reader.getAttributeLocalName()), null);
                    return attributeGroupObj;
                }
                if (stateCounter <= 1 && "annotation".equals(reader.getLocalName())) {
                    stateCounter = 2;
                    Formattable ann = Formattable.read(reader, schemaHandler);
                    if (ann != null) {
                        attributeGroupObj.setAnnotation(ann);
                    }
                } else {
                    // Attributes and attributeGroup references are accepted only while the counter
                    // is at most 2. For example, the sequence annotation, attribute, anyAttribute,
                    // attribute keeps the first attribute and skips the last one, because
                    // anyAttribute set the counter to 4.
                    if (stateCounter <= 2) {
                        if ("attribute".equals(reader.getLocalName())) {
                            stateCounter = 2;
                            XmlSchemaExternal a = VersionNumbers.readAttribute(reader, schemaHandler);
                            if (a != null) {
                                attributeGroupObj.getAttributeList().add(a);
                            }
                            continue;
                        } else if ("attributeGroup".equals(reader.getLocalName())) {
                            stateCounter = 2;
                            XmlSchemaExternal group = AttributeGroupRef.read(reader, schemaHandler);
                            if (group != null) {
                                attributeGroupObj.attributeList.add(group);
                            }
                            continue;
                        }
                    }
                    // Only the first anyAttribute is read, since the counter becomes 4; a second
                    // one fails the <= 3 test and is skipped.
                    if (stateCounter <= 3 && "anyAttribute".equals(reader.getLocalName())) {
                        stateCounter = 4;
                        AnyAttribute anyAtt = AnyAttribute.read(reader, schemaHandler);
                        if (anyAtt != null) {
                            attributeGroupObj.setAnyAttribute(anyAtt);
                        }
                    } else {
                        reader.skipElement();
                    }
                }
            }
            return attributeGroupObj;
        }
        return attributeGroupObj;
    }

    @Override
    final int resolve(HebrewCalendar schemaHandler, Declaration declaration) {
        // If resolve already ran for this declaration identity, the stored error count is returned
        // and nothing is recomputed.
        if (isResolved(declaration.identity.toString())) {
            return this.errorCount;
        }
        // baseGroup is normally set by a clean validate. Otherwise the ref is validated here and
        // resolved first, so its result exists before this group's attributes are combined with
        // it. The cast throws ClassCastException if the ref is not an XmlAttributeGroup.
        if (this.baseGroup == null && this.ref != null) {
            this.ref.validate(schemaHandler, declaration);
            this.baseGroup = (XmlAttributeGroup) this.ref;
            this.baseGroup.resolve(schemaHandler, declaration);
        }
        SchemaObjectList attributelist = getAttributeList();
        this.usage = new Version();
        // The one-element array passes the previous lastAnyAttribute in and carries the value
        // resolveAttributes chose back out.
        AnyAttribute [] anyAttr = {this.lastAnyAttribute};
        this.errorCount += SchemaHelper.resolveAttributes(this.usage, schemaHandler, declaration, attributelist, getAnyAttribute(), anyAttr, this.baseGroup, false);
        this.lastAnyAttribute = anyAttr[0];
        declaration.pending.add(this.target);
        return this.errorCount;
    }

    public SchemaObjectList getAttributeList() {
        return this.attributeList;
    }

    final Version getUsage() {
        return this.usage;
    }

    public void setAnyAttribute(AnyAttribute value) {
        this.anyAttribute = value;
    }

    public AnyAttribute getAnyAttribute() {
        return this.anyAttribute;
    }

    final AnyAttribute getLastAnyAttribute() {
        return this.lastAnyAttribute;
    }

    @Override
    final int validate(HebrewCalendar schemaHandler, Declaration declaration) {
        // Checking the same declaration identity again returns the earlier count and skips every
        // check below.
        if (NonceSource.valuesEqual(this.identity, declaration.identity)) {
            return this.errorCount;
        }
        // The count restarts at zero, so the errors reported below describe only this validation
        // pass.
        this.errorCount = 0;
        if (this.ref != null) {
            this.errorCount += this.ref.validate(schemaHandler, declaration);
            // baseGroup is set only when the ref validated with zero errors. After a failure it
            // stays null, and resolve validates the ref again.
            if (this.errorCount == 0) {
                this.baseGroup = (XmlAttributeGroup) this.ref;
            }
        }
        String son = declaration.getSourceNode();
        SchemaHelper.checkDeclared(isDeclared(), this, son, schemaHandler);
        // A null or empty name is reported. A valid NCName becomes qualifiedName in the target
        // namespace. Any other name is reported as invalid.
        if (getAttributeName() == null || StringUtil.sameValue(getAttributeName(), StringUtil.EMPTY)) {
            reportError(schemaHandler, "Name is required in top level simpletype");
        } else if (SchemaHelper.isNCName(getAttributeName())) {
            this.qualifiedName = new QualifiedName(getAttributeName(), getTargetNamespace().getNamespace());
        } else {
            reportError(schemaHandler, "name attribute of a simpleType must be NCName");
        }
        if (getAnyAttribute() != null) {
            this.errorCount += getAnyAttribute().validate(schemaHandler, declaration);
        }
        // Each list entry must be VersionNumbers or AttributeGroupRef. Each valid entry adds its
        // own error count, and any other kind is reported.
        for (Member obj : getAttributeList()) {
            if (obj instanceof VersionNumbers) {
                this.errorCount += ((VersionNumbers) obj).validate(schemaHandler, declaration);
            } else if (obj instanceof AttributeGroupRef) {
                this.errorCount += ((AttributeGroupRef) obj).validate(schemaHandler, declaration);
            } else {
                reportError(schemaHandler, "invalid type of object in Attributes property");
            }
        }
        // checkName runs after the children, with the same declaration identity that the check at
        // the top compared against.
        checkName(declaration.identity.toString());
        return this.errorCount;
    }

    @Override
    final void linkParent(Member parent) {
        // The parent class links first, then the wildcard and each list entry get this group as
        // their parent.
        super.linkParent(parent);
        if (getAnyAttribute() != null) {
            getAnyAttribute().linkParent(this);
        }
        Iterator it = getAttributeList().iterator();
        while (it.hasNext()) {
            ((Member) it.next()).linkParent(this);
        }
    }

    public QualifiedName getQualifiedName() {
        return this.qualifiedName;
    }

    public String getAttributeName() {
        return this.name;
    }
}
