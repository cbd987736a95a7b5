package pdf.annotation;

import java.util.Iterator;

/**
 * Provides an enumerable annotation collection.
 */
public abstract class AnnotationIterable implements app.collections.buffer.DictionaryMap.SizedIterable<pdf.annotation.Annotation>
{
    /**
     * Inserts annotation delegate object into list of annotations
     * @param index The position of insertion
     * @param item The node object
     */
    public abstract void insert(int index, pdf.annotation.Annotation item);
    @Override
    public abstract app.collections.buffer.DictionaryMap.Enumerator<Annotation> typedIterator();
    /**
     * Delegates to typedIterator, so subclasses implement only typedIterator and both methods
     * return the same enumerator.
     */
    @Override
    public Iterator iterator()
    {
        return this.typedIterator();
    }
}
