/*
 * Marker contract for the PDF null object; it adds no members.
 */
package config.node;

public interface PdfNullObject extends PdfObject {

}
