/*
 * Wraps a StreamContainer context and exposes its catalog, a metadata writer and the page list,
 * all built through ObjectFactory. Each constructor first sets the context, either new from a page
 * count or loaded from a file with or without a password, then calls initAccessor. The writer and
 * page list are built lazily and cached in fields. open and openFile dispose the old context and
 * clear both caches, so the next call rebuilds them from the new context.
 */
package pdf.document;

import app.pdf.core.io.xref.ReferenceCounter;
import solvalin.lib.engine.model.factory.ObjectFactory;
import app.util.hash.ValueConverter;
import app.bytes.util.DateTime2;
import solvalin.lib.engine.internal.document.StreamContainer;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PageState;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfArrayAccess;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfArrayObject;
import config.node.ObjectSource;
import config.node.PdfObjectSource;

public class DefaultPdfDocument implements PdfDocument {
    private PdfArrayObject catalog = null;
    private StreamContainer context = null;
    private InfoWriter info = null;
    private ReferenceCounter accessor = null;

    public DefaultPdfDocument(int pageCount, String author, String subject, String title) {
        // This must run first, because getInfo and getPages both read the context.
        context = ObjectFactory.createReference(pageCount);
        getInfo().setAuthor(author);
        getInfo().setCreationDate(DateTime2.getUtcNow());
        getInfo().setModDate(DateTime2.getUtcNow());
        ((DocumentInfoImpl) getInfo()).setProducer("Example Corp.");
        getInfo().setSubject(subject);
        getInfo().setTitle(title);
        // The result is discarded; the call makes getPages build and cache the page list before
        // initAccessor runs.
        getPages().getNumberAt(1);
        initAccessor();
    }

    public DefaultPdfDocument(String fileName) {
        openFile(fileName);
        initAccessor();
    }

    public DefaultPdfDocument(String fileName, String password) {
        open(fileName, password);
        initAccessor();
    }

    private void initAccessor() {
        // Only the first document wrapping this root is registered; a later one leaves the
        // existing entry in place.
        if (getRoot().getContext().get("EngineDocument") == null) {
            getRoot().getContext().put("EngineDocument", this);
        }

        // This is created last, once the context, root and registration are all in place.
        accessor = new ReferenceCounter(this);
    }

    public ReferenceCounter getAccessor() {
        return accessor;
    }

    @Override
    public PageState getRoot() {
        return context.getView().getCatalog();
    }

    @Override
    public InfoWriter getInfo() {
        if (info == null) {
            // Create an empty info dictionary when the document has none
            if (context.getView().getInfo() == null) {
                ObjectSource source = ValueConverter.checkedCast(context.getDelegate(), ObjectSource.class);
                // Using the xref's next object number with generation 0 makes a new indirect
                // object that holds the empty info dictionary.
                PdfObjectSource dict = ObjectFactory.createIndirectObject(source,
                        context.getView().getXref().nextObjectNumber(),
                        0,
                        ObjectFactory.createEmptyDictionary(source));
                context.getView().setInfo(dict);
            }

            // Cached until open or openFile replaces the context, which clears info and
            // catalog.
            info = ObjectFactory.createCatalogView(context.getView());
        }

        return info;
    }

    public void open(String fileName, String password) {
        // The context is null on the first call from a constructor, so nothing is disposed then.
        if (context != null) {
            context.dispose();
        }

        context = ObjectFactory.createNameEntry(fileName, password);
        info = null;
        catalog = null;
    }

    public void openFile(String fileName) {
        if (context != null) {
            context.dispose();
        }

        context = ObjectFactory.createTextString(fileName);
        info = null;
        catalog = null;
    }

    @Override
    public PdfArrayAccess getPages() {
        if (catalog == null) {
            // The page list is built from the parent of the root dictionary's Pages entry.
            catalog = ObjectFactory.createPageList(getRoot().asDictionary().lookup("Pages").getParent());
        }

        return catalog;
    }

    @Override
    public void dispose() {
        if (context != null) {
            context.dispose();
        }
    }
}
