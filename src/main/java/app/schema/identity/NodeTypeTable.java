/*
 * Maps node-kind names to numeric codes 0 through 17, from None (0) and Element (1) up to
 * XmlDeclaration (17), within the base converter for the given enum and number types.
 */
package app.schema.identity;

import app.bytes.util.Node2;

final class NodeTypeTable extends Node2.EnumConverter
{
    NodeTypeTable(Class enumType, Class numberType)
    {
        super(enumType, numberType);
        addValue("None",0L);
        addValue("Element",1L);
        addValue("Attribute",2L);
        addValue("Text",3L);
        addValue("CDATA",4L);
        addValue("EntityReference",5L);
        addValue("Entity",6L);
        addValue("ProcessingInstruction",7L);
        addValue("Comment", 8L);
        addValue("Document",9L);
        addValue("DocumentType",10L);
        addValue("DocumentFragment",11L);
        addValue("Notation",12L);
        addValue("Whitespace",13L);
        addValue("SignificantWhitespace",14L);
        // The same numbers are the node-type cases in XmlWriter.writeNode, where 15 triggers
        // writeEndElement and 3 triggers writeText.
        addValue("EndElement",15L);
        addValue("EndEntity",16L);
        addValue("XmlDeclaration",17L);
    }
}
