/*
 * Declares PDF objects that can report their name as a string.
 */
package config.node;

public interface PdfNamed extends PdfObject
{
    String getName();
}
