package pdf.annotation;

import java.util.Iterator;

/**
 * Provides an enumerable annotation collection.
 */
public abstract class AnnotationIterable implements app.dictionary.SizedIterable<PdfAnnotation>
{
    /**
     * Inserts annotation delegate object into list of annotations
     * @param index The position of insertion
     * @param item The node object
     */
    public abstract void insert(int index, PdfAnnotation item);
    @Override
    public abstract app.dictionary.Enumerator<PdfAnnotation> getEnumerator();
    /**
     * Delegates to getEnumerator, so subclasses implement only getEnumerator and both methods
     * return the same enumerator.
     */
    @Override
    public Iterator iterator()
    {
        return this.getEnumerator();
    }
}
