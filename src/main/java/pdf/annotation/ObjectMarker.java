/*
 * Marker that treats every ObjectMarker as equal and otherwise defers to PdfBaseMarker equality.
 */
package pdf.annotation;

public final class ObjectMarker extends PdfBaseMarker {
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ObjectMarker) {
            return true;
        }
        return super.equals(obj);
    }
}
