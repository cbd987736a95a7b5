/*
 * Converts between raw PDF objects and destination wrappers in both directions: create picks a
 * wrapper by the object's kind, and toPdfObject unwraps a wrapper back to the object it stores.
 */
package pdf.annotation;

import app.bytes.util.ArgumentRangeException;
import app.util.hash.ValueConverter;
import config.node.ObjectSource;
import config.node.PdfObject;

public class DestinationFactory {

    public static DictionaryMarker create(PdfObject obj) {
        // A missing object and an explicit PDF null both give no destination rather than an error.
        if ((obj == null) || (obj.asNull() != null)) {
            return null;
        }

        // The checks run in this order, so an object that answers as an array is never tried as a
        // named value, a name or a dictionary.
        if (obj.toArray() != null) {
            return ExplicitDestination.fromArray(obj.toArray());
        } else if (obj.asNamed() != null) {
            return new PdfValueHolder(obj.asNamed());
        } else if (obj.asName() != null) {
            return new PdfValueHolder(obj.asName());
        } else if (obj.isDictionary()) {
            return PdfAction.create(obj.asDictionary());
        } else {
            throw new ArgumentRangeException("Can't create destination becase of invalid original data");
        }
    }

    /**
     * Inverse of create for the three wrapper kinds it produces; any other kind of marker throws.
     */
    public static PdfObject toPdfObject(ObjectSource xref, DictionaryMarker obj) {
        if (obj instanceof ExplicitDestination) {
            return ValueConverter.checkedCast(obj, ExplicitDestination.class).getArray();
        } else if (obj instanceof PdfAction) {
            return ValueConverter.checkedCast(obj, PdfAction.class).getDictionary();
        } else if (ValueConverter.isInstanceOf(obj, PdfValueHolder.class)) {
            return ValueConverter.checkedCast(obj, PdfValueHolder.class).getObject();
        } else {
            throw new ArgumentRangeException("Low level support is absent");
        }
    }
}
