/*
 * Reads one minExclusive facet element of the XML Schema namespace into a MinExclusiveFacet,
 * reporting problems to the schema handler instead of throwing. After the element-name check, the
 * reader stores the location, id, value and fixed attributes. A fixed value that won't parse is
 * reported along with the exception. Child handling matches the other facet readers: only a first
 * annotation is kept, other child elements are skipped, and the element's end tag ends the read.
 */
package app.schema.identity;

import app.bytes.util.BaseException;
import app.bytes.util.StringUtil;

public class MinExclusiveFacet extends AbstractTextField {

    static MinExclusiveFacet readMinExclusive(SchemaReader reader, HebrewCalendar schemaHandler) {
        // A value of 1 means an annotation is still allowed, and 2 means one has been read.
        int stateCounter = 1;
        MinExclusiveFacet minExclusiveObj = new MinExclusiveFacet();
        reader.moveToElement();
        // A mismatched element is skipped whole and null is returned, so the caller gets no facet
        // object.
        if (!"http://www.w3.org/2001/XMLSchema".equals(reader.getNamespaceUri()) || !"minExclusive".equals(reader.getLocalName())) {
            Member.reportError(schemaHandler, StringUtil.concatStrings("Should not happen :1: XmlSchemaMinExclusiveFacet.Read, name=", reader.getAttributeLocalName()), null);
            reader.skipNode();
            return null;
        }
        minExclusiveObj.setBaseUri(reader.getBaseUri());
        minExclusiveObj.setSourceLine(reader.getSourceLine());
        minExclusiveObj.setSourceColumn(reader.getSourceColumn());
        while (true) {
            if (!reader.moveToNextAttribute()) {
                break;
            } else if ("id".equals(reader.getAttributeLocalName())) {
                minExclusiveObj.setId(reader.getAttributeValue());
            } else if ("fixed".equals(reader.getAttributeLocalName())) {
                // The one-element array acts as an out-parameter: parseFixed stores any exception
                // in slot 0 and returns the flag.
                BaseException [] exception0 = {null};
                // setEnabled receives parseFixed's return value before the exception is checked,
                // even when the attribute failed to parse.
                minExclusiveObj.setEnabled(SchemaHelper.parseFixed(reader, exception0));
                BaseException ex = exception0[0];
                if (ex != null) {
                    Member.reportError(schemaHandler, StringUtil.concatStrings(reader.getAttributeValue(), " is not a valid value for fixed attribute"), ex);
                }
            } else if ("value".equals(reader.getAttributeLocalName())) {
                minExclusiveObj.setText(reader.getAttributeValue());
            } else if ("".equals(reader.getNamespaceUri()) && !"xmlns".equals(reader.getAttributeLocalName())
                    || "http://www.w3.org/2001/XMLSchema".equals(reader.getNamespaceUri())) {
                Member.reportError(schemaHandler, StringUtil.concatStrings(reader.getAttributeLocalName(), " is not a valid attribute for ", "minExclusive"), null);
            } else {
                SchemaHelper.readOtherAttribute(reader, minExclusiveObj);
            }
        }
        // The reader leaves the attribute list first, so the empty-element test applies to
        // minExclusive itself.
        reader.moveToElement();
        if (!reader.isEmptyElement()) {
            while (reader.readNext()) {
                // 15: end tag of the current element
                if (reader.getNodeType() == 15) {
                    if ("minExclusive".equals(reader.getLocalName())) {
                        break;
                    }
                    // An end tag that isn't minExclusive is reported, and the partly read facet is
                    // still returned.
                    Member.reportError(schemaHandler, StringUtil.concatStrings("Should not happen :2: XmlSchemaMinExclusiveFacet.Read, name=", reader.getAttributeLocalName()), null);
                    return minExclusiveObj;
                } else if (stateCounter <= 1 && "annotation".equals(reader.getLocalName())) {
                    stateCounter = 2;
                    Formattable ann = Formattable.read(reader, schemaHandler);
                    if (ann != null) {
                        minExclusiveObj.setAnnotation(ann);
                    }
                } else {
                    reader.skipElement();
                }
            }
            return minExclusiveObj;
        }
        return minExclusiveObj;
    }

    @Override
    final int getDefaultValue() {
        return 256;
    }
}
