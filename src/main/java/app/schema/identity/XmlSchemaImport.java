/*
 * Reads an import element from a SchemaReader into an XmlSchemaImport, taking its attributes and
 * at most one annotation, and reports problems via Member.reportError with the given calendar.
 */
package app.schema.identity;

import app.bytes.util.StringUtil;

public class XmlSchemaImport extends XmlSchemaExternal {
    private Formattable annotation;
    private String namespace;

    static XmlSchemaImport read(SchemaReader reader, HebrewCalendar calendar) {
        XmlSchemaImport schemaImport = new XmlSchemaImport();
        reader.moveToElement();
        // Only an element named import in the XML Schema namespace is read; any other element is
        // reported, skipped and yields null.
        if ("http://www.w3.org/2001/XMLSchema".equals(reader.getNamespaceUri()) && "import".equals(reader.getLocalName())) {
            schemaImport.setSourceColumn(reader.getSourceColumn());
            schemaImport.setBaseUri(reader.getBaseUri());
            schemaImport.setSourceLine(reader.getSourceLine());
            while (reader.moveToNextAttribute()) {
                if ("id".equals(reader.getAttributeLocalName())) {
                    schemaImport.setId(reader.getAttributeValue());
                } else if ("namespace".equals(reader.getAttributeLocalName())) {
                    schemaImport.namespace = reader.getAttributeValue();
                } else if ("schemaLocation".equals(reader.getAttributeLocalName())) {
                    schemaImport.setSchemaLocation(reader.getAttributeValue());
                } else if (("".equals(reader.getNamespaceUri()) && !"xmlns".equals(reader.getAttributeLocalName())) || "http://www.w3.org/2001/XMLSchema".equals(reader.getNamespaceUri())) {
                    Member.reportError(calendar, StringUtil.concatStrings(reader.getAttributeLocalName(), " is not a valid attribute for import"), null);
                } else {
                    SchemaHelper.readOtherAttribute(reader, schemaImport);
                }
            }
            // Returns the reader from the last attribute to the element so the empty-element test
            // and child reading start there.
            reader.moveToElement();
            if (!reader.isEmptyElement()) {
                // State 1 allows an annotation; after the first one state becomes 2, so later
                // annotations are skipped like any other child.
                int state = 1;
                while (reader.readNext()) {
                    // Nodes whose type is not 15 are handled as children; a node of type 15 ends
                    // the read and returns the import.
                    if (reader.getNodeType() != 15) {
                        if (state <= 1 && "annotation".equals(reader.getLocalName())) {
                            Formattable a = Formattable.read(reader, calendar);
                            if (a != null) {
                                schemaImport.setImportAnnotation(a);
                            }
                            state = 2;
                        } else {
                            reader.skipElement();
                        }
                    } else {
                        if (!"import".equals(reader.getLocalName())) {
                            Member.reportError(calendar, StringUtil.concatStrings("Should not happen :2: XmlSchemaImport.Read, name=", reader.getAttributeLocalName()), null);
                        }
                        return schemaImport;
                    }
                }
            }
            return schemaImport;
        }
        Member.reportError(calendar, StringUtil.concatStrings("Should not happen :1: XmlSchemaImport.Read, name=", reader.getAttributeLocalName()), null);
        reader.skipElement();
        return null;
    }

    /**
     * Stores the annotation through the inherited setAnnotation, so getAnnotation returns it.
     */
    public void setImportAnnotation(Formattable value) {
        setAnnotation(value);
    }

    public String getNamespace() {
        return namespace;
    }
}
