/*
 * Marker for PDF objects that carry text; it adds no members.
 */
package config.node;

public interface PdfTextObject extends PdfObject
{

}
