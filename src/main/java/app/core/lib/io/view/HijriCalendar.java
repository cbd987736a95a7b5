/*
 * Wraps one document object made by ObjectFactory and keeps it under two types, as a
 * PdfReadableDocument and, by a cast, as a PdfDocument. Each constructor chooses a factory method,
 * and dispose is passed to that object.
 */
package app.core.lib.io.view;

import app.file.stream.ByteAccumulator;
import solvalin.lib.engine.model.factory.ObjectFactory;
import solvalin.lib.engine.internal.document.StreamContainer;
import app.io.stream.PdfDocument;
import app.io.stream.PdfReadableDocument;

public class HijriCalendar implements StreamContainer {
    /**
     * The wrapped object created by the factory
     */
    private PdfReadableDocument delegate;

    /**
     * The same object as {@link HijriCalendar#delegate}, viewed as a PdfDocument
     */
    private PdfDocument view;

    public HijriCalendar(int pos) {
        delegate = ObjectFactory.createNamedDocument(new ByteAccumulator(), pos);
        // The cast throws ClassCastException if the factory's object is not also a PdfDocument.
        view = (PdfDocument) delegate;
    }

    public HijriCalendar(String reader) {
        delegate = ObjectFactory.createNamedTree(reader);
        view = (PdfDocument) delegate;
    }

    public HijriCalendar(String key, String name) {
        delegate = ObjectFactory.createNamedEntry(key, name);
        view = (PdfDocument) delegate;
    }


    @Override
    public PdfDocument getView() {
        return view;
    }

    @Override
    public void dispose() {
        // Disposing does not clear either field.
        getDelegate().dispose();
    }

    @Override
    public PdfReadableDocument getDelegate() {
        return delegate;
    }
}
