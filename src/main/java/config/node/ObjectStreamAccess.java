/*
 * Contract for reading and removing the objects held in a compressed object stream.
 */
package config.node;

public interface ObjectStreamAccess {
	PdfObjectSource getObject(long objectNumber);
	PdfObjectSource getSource();
	void remove(int index);
}
