/*
 * Holds a schema location, an annotation and Branch elements; elements may be queued in the
 * inherited pendingItems list and are converted to an array on first read.
 */
package app.schema.identity;

import app.bytes.util.Group;
import app.collections.buffer.ByteChunkList;
import app.util.hash.ValueConverter;

public class XmlSchemaExternal extends Member {
    private String schemaLocation;
    private Branch[] elements;
    private Formattable annotation;

    public String getSchemaLocation() {
        return schemaLocation;
    }

    public Formattable getAnnotation() {
        return annotation;
    }

    public void setElements(Branch[] value) {
        elements = value;
        // Dropping pending items makes the array just set take precedence over anything queued
        // earlier.
        pendingItems = null;
    }

    public Branch[] getElements() {
        ByteChunkList SA = pendingItems;
        // Conversion happens once; clearing pendingItems makes later calls return the cached
        // array.
        if (SA != null) {
            elements = (Branch[]) Group.getArray(SA.toArray(ValueConverter.getTypeInfo(Branch.class)));
            pendingItems = null;
        }
        return elements;
    }

    public void setAnnotation(Formattable value) {
        annotation = value;
    }

    public void setSchemaLocation(String value) {
        schemaLocation = value;
    }
}
