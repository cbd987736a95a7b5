/*
 * Contract for a PDF boolean object that exposes its primitive value.
 */
package config.node;

public interface PdfBoolean extends PdfObject {
	boolean getBooleanValue();
}
