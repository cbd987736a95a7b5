package app.schema.identity;

import app.bytes.util.StringUtil;

public class XmlSchemaImport extends SchemaComponent {
    private Formattable annotation;
    private String namespace;

    /**
     * Reads one schema import element. If the reader is not on one, it reports an error, skips the
     * element and returns null.
     */
    static XmlSchemaImport read(XmlReader reader, HebrewCalendar calendar) {
        XmlSchemaImport schemaImport = new XmlSchemaImport();
        reader.moveToContent();
        if ("http://www.w3.org/2001/XMLSchema".equals(reader.getNamespace()) && "import".equals(reader.getLocalName())) {
            schemaImport.setPrefix(reader.getPrefix());
            schemaImport.setBaseUri(reader.getBaseUri());
            schemaImport.setLineNumber(reader.getLineNumber());
            // id, namespace and schemaLocation are recognized. Unqualified attributes other than
            // xmlns, or attributes in the schema namespace, are errors. Other qualified attributes
            // go to readChild.
            while (reader.hasNextAttribute()) {
                if ("id".equals(reader.getName())) {
                    schemaImport.setId(reader.getValue());
                } else if ("namespace".equals(reader.getName())) {
                    schemaImport.namespace = reader.getValue();
                } else if ("schemaLocation".equals(reader.getName())) {
                    schemaImport.setSchemaLocation(reader.getValue());
                } else if (("".equals(reader.getNamespace()) && !"xmlns".equals(reader.getName())) || "http://www.w3.org/2001/XMLSchema".equals(reader.getNamespace())) {
                    Member.reportError(calendar, StringUtil.concatStrings(reader.getName(), " is not a valid attribute for import"), null);
                } else {
                    SchemaChildReader.readChild(reader, schemaImport);
                }
            }
            reader.moveToContent();
            if (!reader.isEmptyElement()) {
                // An annotation is accepted only as the first child. After one, state 2 makes any
                // later annotation be skipped.
                int state = 1;
                while (reader.hasNextElement()) {
                    // A node of type 15 ends the loop, and its local name is expected to be
                    // import.
                    if (reader.getNodeType() != 15) {
                        if (state <= 1 && "annotation".equals(reader.getLocalName())) {
                            Formattable a = Formattable.readAnnotation(reader, calendar);
                            if (a != null) {
                                schemaImport.setImportAnnotation(a);
                            }
                            state = 2;
                        } else {
                            reader.skip();
                        }
                    } else {
                        if (!"import".equals(reader.getLocalName())) {
                            Member.reportError(calendar, StringUtil.concatStrings("Should not happen :2: XmlSchemaImport.Read, name=", reader.getName()), null);
                        }
                        return schemaImport;
                    }
                }
            }
            // Also reached for an empty element or when content runs out.
            return schemaImport;
        }
        Member.reportError(calendar, StringUtil.concatStrings("Should not happen :1: XmlSchemaImport.Read, name=", reader.getName()), null);
        reader.skipElement();
        return null;
    }

    public void setImportAnnotation(Formattable value) {
        annotation = value;
    }

    public String getNamespace() {
        return namespace;
    }
}
