/*
 * Marker interface: a PdfObject subtype that adds no members.
 */
package config.node;

public interface Element2 extends PdfObject {

}
