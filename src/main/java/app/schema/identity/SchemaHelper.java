package app.schema.identity;

import app.bytes.util.BaseException;
import app.bytes.util.InvalidFormatException;
import app.bytes.util.StringUtil;
import app.collections.buffer.ByteChunkList;

/**
 * Checks shared by the schema components.
 */
final class SchemaHelper {
    private SchemaHelper() {
    }

    static boolean isNCName(String name) {
        return XmlChars.isName(name) && name.indexOf(':') < 0;
    }

    /**
     * An id that was given must be an NCName.
     */
    static void checkDeclared(boolean declared, Member component, String scope, HebrewCalendar handler) {
        if (declared && !isNCName(component.getId())) {
            component.reportError(handler, "id attribute \"" + component.getId() + "\" is not a valid NCName in " + scope);
        }
    }

    /**
     * Keeps an attribute of another namespace on the component; namespace declarations are not
     * kept.
     */
    static void readOtherAttribute(SchemaReader reader, Member component) {
        String name = reader.getAttributeLocalName();
        if ("xmlns".equals(name) || "xmlns".equals(reader.getPrefix())) {
            return;
        }
        if (component.pendingItems == null) {
            component.pendingItems = new ByteChunkList();
        }
        DocumentImpl owner = new DocumentImpl();
        Branch attribute = owner.createAttribute(reader.getPrefix(), reader.getLocalName(), reader.getNamespaceUri());
        attribute.setValue(reader.getAttributeValue());
        component.pendingItems.add(attribute);
    }

    /**
     * Resolves the attribute uses of a component into the table: attributes by qualified name,
     * the attributes of referenced groups, then those of the base group, each name once. The
     * wildcard in use is the component's own, else the base group's. Returns the number of errors.
     */
    static int resolveAttributes(Version uses, HebrewCalendar handler, Declaration declaration, SchemaObjectList attributes,
            AnyAttribute anyAttribute, AnyAttribute[] anyAttributeUse, XmlAttributeGroup baseGroup, boolean skipEqualityCheck) {
        int errors = 0;
        if (anyAttribute != null) {
            anyAttributeUse[0] = anyAttribute;
        }
        for (Member item : attributes) {
            if (item instanceof VersionNumbers) {
                VersionNumbers attribute = (VersionNumbers) item;
                errors += addUse(uses, attribute.getName(), attribute, handler, attribute, skipEqualityCheck);
            } else if (item instanceof AttributeGroupRef) {
                AttributeGroupRef reference = (AttributeGroupRef) item;
                Object found = declaration.getAttributeGroups().get(reference.getRefName());
                if (!(found instanceof XmlAttributeGroup)) {
                    reference.reportError(handler, "Referenced attribute group " + reference.getRefName() + " was not found in the corresponding schema.");
                    errors++;
                    continue;
                }
                XmlAttributeGroup group = (XmlAttributeGroup) found;
                errors += group.resolve(handler, declaration);
                for (Object use : group.getUsage().getItems()) {
                    VersionNumbers attribute = (VersionNumbers) use;
                    errors += addUse(uses, attribute.getName(), attribute, handler, reference, skipEqualityCheck);
                }
                if (anyAttributeUse[0] == null) {
                    anyAttributeUse[0] = group.getLastAnyAttribute();
                }
            }
        }
        if (baseGroup != null) {
            for (Object use : baseGroup.getUsage().getItems()) {
                VersionNumbers attribute = (VersionNumbers) use;
                if (!uses.contains(attribute.getName())) {
                    uses.put(attribute.getName(), attribute);
                }
            }
            if (anyAttributeUse[0] == null) {
                anyAttributeUse[0] = baseGroup.getLastAnyAttribute();
            }
        }
        return errors;
    }

    private static int addUse(Version uses, QualifiedName name, VersionNumbers attribute, HebrewCalendar handler, Member source, boolean skipEqualityCheck) {
        if (uses.contains(name)) {
            if (skipEqualityCheck || uses.get(name) == attribute) {
                return 0;
            }
            source.reportError(handler, "Duplicate attributes was found for '" + name + "'");
            return 1;
        }
        uses.put(name, attribute);
        return 0;
    }

    /**
     * Reads the content of a component element: an annotation first, everything else skipped.
     * Returns at the component's end tag.
     */
    static void readContent(SchemaReader reader, XmlSchemaExternal component, String localName, HebrewCalendar handler) {
        reader.moveToElement();
        if (reader.isEmptyElement()) {
            return;
        }
        boolean annotationAllowed = true;
        while (reader.readNext()) {
            if (reader.getNodeType() == 15) {
                if (!localName.equals(reader.getLocalName())) {
                    Member.reportError(handler, "Should not happen: unexpected end of " + localName + ", name=" + reader.getAttributeLocalName(), null);
                }
                return;
            }
            if (annotationAllowed && "annotation".equals(reader.getLocalName())) {
                annotationAllowed = false;
                Formattable annotation = Formattable.read(reader, handler);
                if (annotation != null) {
                    component.setAnnotation(annotation);
                }
            } else {
                annotationAllowed = false;
                reader.skipElement();
            }
        }
    }

    /**
     * The current attribute's value as an xs:boolean ("true", "1", "false", "0", spaces around
     * allowed); on any other value the error goes into error[0] and the result is false.
     */
    static boolean parseFixed(SchemaReader reader, BaseException[] error) {
        error[0] = null;
        String value = StringUtil.trim(reader.getAttributeValue());
        if ("true".equals(value) || "1".equals(value)) {
            return true;
        }
        if (!"false".equals(value) && !"0".equals(value)) {
            error[0] = new InvalidFormatException(StringUtil.concatStrings("'", value, "' is not a valid boolean."));
        }
        return false;
    }

    /**
     * Checks that the reader stands on the schema element of that name; reports and skips it
     * otherwise.
     */
    static boolean isOn(SchemaReader reader, String localName, HebrewCalendar handler) {
        reader.moveToElement();
        if (!"http://www.w3.org/2001/XMLSchema".equals(reader.getNamespaceUri()) || !localName.equals(reader.getLocalName())) {
            Member.reportError(handler, "Should not happen: not on " + localName + ", name=" + reader.getAttributeLocalName(), null);
            reader.skipNode();
            return false;
        }
        return true;
    }

    /**
     * Takes one attribute of a component element; true when it was the component's own.
     */
    interface AttributeReader {
        boolean read(String name, String value);
    }

    /**
     * Reads the attributes of a component element: id and what the component takes itself; an
     * unqualified attribute it does not know, or one in the schema namespace, is an error; others
     * are kept as attributes of other namespaces.
     */
    static void readAttributes(SchemaReader reader, Member component, String localName, HebrewCalendar handler, AttributeReader own) {
        component.setBaseUri(reader.getBaseUri());
        component.setSourceLine(reader.getSourceLine());
        component.setSourceColumn(reader.getSourceColumn());
        while (reader.moveToNextAttribute()) {
            String name = reader.getAttributeLocalName();
            if ("id".equals(name)) {
                component.setId(reader.getAttributeValue());
            } else if (own.read(name, reader.getAttributeValue())) {
                continue;
            } else if ("".equals(reader.getNamespaceUri()) && !"xmlns".equals(name)
                    || "http://www.w3.org/2001/XMLSchema".equals(reader.getNamespaceUri())) {
                Member.reportError(handler, name + " is not a valid attribute for " + localName, null);
            } else {
                readOtherAttribute(reader, component);
            }
        }
    }

    /**
     * A QName attribute value resolved against the namespaces in scope.
     */
    static QualifiedName toQualifiedName(SchemaReader reader, String value, HebrewCalendar handler) {
        int colon = value.indexOf(':');
        String prefix = colon < 0 ? "" : value.substring(0, colon);
        String namespace = reader.lookupNamespace(prefix);
        if (namespace == null) {
            if (prefix.length() > 0) {
                Member.reportError(handler, "Namespace prefix '" + prefix + "' is not declared.", null);
            }
            namespace = "";
        }
        return new QualifiedName(colon < 0 ? value : value.substring(colon + 1), namespace);
    }
}
