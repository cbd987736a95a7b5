/*
 * Reads one enumeration facet element of the XML Schema namespace from a SchemaReader into an
 * EnumerationFacet. Problems go to the schema handler through Member.reportError instead of being
 * thrown. The reader first checks the element name, then records its location, walks its
 * attributes and finally reads its children. Among the children, only an annotation that comes
 * first is kept; the reader skips any other child element.
 */
package app.schema.identity;

import app.bytes.util.StringUtil;

public class EnumerationFacet extends AbstractTextField {

    static EnumerationFacet readEnumeration(SchemaReader reader, HebrewCalendar schemaHandler) {
        // A value of 1 means an annotation may still be read. It becomes 2 after the first
        // annotation, so any later annotation falls through to skipElement.
        int stateCounter = 1;
        EnumerationFacet enumerationObj = new EnumerationFacet();
        reader.moveToElement();
        // For any other element the reader reports the problem, skips the whole node and returns
        // null, so callers must handle null.
        if (!"http://www.w3.org/2001/XMLSchema".equals(reader.getNamespaceUri()) || !"enumeration".equals(reader.getLocalName())) {
            Member.reportError(schemaHandler, StringUtil.concatStrings("Should not happen :1: XmlSchemaEnumerationFacet.Read, name=", reader.getAttributeLocalName()), null);
            reader.skipNode();
            return null;
        }
        enumerationObj.setBaseUri(reader.getBaseUri());
        enumerationObj.setSourceLine(reader.getSourceLine());
        enumerationObj.setSourceColumn(reader.getSourceColumn());
        while (true) {
            if (!reader.moveToNextAttribute()) {
                break;
            } else if ("id".equals(reader.getAttributeLocalName())) {
                enumerationObj.setId(reader.getAttributeValue());
            } else if ("value".equals(reader.getAttributeLocalName())) {
                enumerationObj.setText(reader.getAttributeValue());
            } else if ("".equals(reader.getNamespaceUri()) && !"xmlns".equals(reader.getAttributeLocalName())
                    || "http://www.w3.org/2001/XMLSchema".equals(reader.getNamespaceUri())) {
                Member.reportError(schemaHandler, StringUtil.concatStrings(reader.getAttributeLocalName(), " is not a valid attribute for ", "enumeration"), null);
            } else {
                SchemaHelper.readOtherAttribute(reader, enumerationObj);
            }
        }
        // The reader returns to the element from its last attribute, so isEmptyElement tests the
        // element itself.
        reader.moveToElement();
        if (!reader.isEmptyElement()) {
            while (reader.readNext()) {
                // 15: end tag of the current element
                if (reader.getNodeType() == 15) {
                    if ("enumeration".equals(reader.getLocalName())) {
                        break;
                    }
                    // An end tag for some other element stops reading early, and the facet is
                    // returned with whatever it holds so far.
                    Member.reportError(schemaHandler, StringUtil.concatStrings("Should not happen :2: XmlSchemaEnumerationFacet.Read, name=", reader.getAttributeLocalName()), null);
                    return enumerationObj;
                } else if (stateCounter <= 1 && "annotation".equals(reader.getLocalName())) {
                    stateCounter = 2;
                    Formattable ann = Formattable.read(reader, schemaHandler);
                    if (ann != null) {
                        enumerationObj.setAnnotation(ann);
                    }
                } else {
                    reader.skipElement();
                }
            }
            return enumerationObj;
        }
        return enumerationObj;
    }

    @Override
    final int getDefaultValue() {
        return 16;
    }
}
