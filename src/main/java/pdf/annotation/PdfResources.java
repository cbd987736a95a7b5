/*
 * Wraps one resource dictionary for a page, a form XObject or a form field list's DR entry, with a
 * render view built alongside it. The three static factories locate the dictionary and look for an
 * instance already attached to the document under the entry's source object. If none is found they
 * create one and attach it, so owners sharing a resources object share one wrapper. Font and
 * XObject lists are built lazily, each at most once, under separate locks.
 */
package pdf.annotation;

import static app.util.hash.ValueConverter.checkedCast;

import app.bytes.util.BaseException;
import solvalin.lib.engine.model.factory.ObjectFactory;
import config.node.MapNode;
import config.node.ObjectSource;
import config.node.PdfDictionary;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import pdf.resources.RenderResources;

public final class PdfResources {

    private boolean fontLoaded = false;

    public FontResourceList getFont() {
        // The flag is set before the lookup, so each view is attempted only once. If creation
        // fails, or the entry is absent, this keeps returning null. The flag is read under the
        // lock, so a second caller waits until the list is built.
        synchronized (fontLock) {
            if (!fontLoaded) {
                fontLoaded = true;
                if (dictionary.containsKey("Font")) {
                    try {
                        font = new FontResourceList(pdfObject);
                    } catch (BaseException ignored) {
                        // the font list stays unset
                    }
                }
            }
        }
        return font;
    }

    private FontResourceList font;
    private boolean xObjectLoaded = false;

    /**
     * Unlike getFont, a missing XObject entry is first added as an empty map, so this view is
     * built even for a dictionary that had none; the lock and flag give concurrent callers the
     * same list.
     */
    public ImageWidgetList getXObject() {
        synchronized (xObjectLock) {
            if (!xObjectLoaded) {
                xObjectLoaded = true;
                if (!dictionary.containsKey("XObject")) {
                    dictionary.replace("XObject", new MapNode((ObjectSource) checkedCast(getDictionary(), ObjectSource.class)));
                }
                if (dictionary.containsKey("XObject")) {
                    PdfDictionary xObjectDict = dictionary.getEntry("XObject").asDictionary();
                    xObject = new ImageWidgetList(this, xObjectDict);
                }
            }
        }
        return xObject;
    }

    private ImageWidgetList xObject;

    private boolean resourcesLoaded = false;
    private PdfObjectSource stream;
    private Object lock = new Object();
    private Object xObjectLock = new Object();
    private Object fontLock = new Object();
    private int state = 0;

    private ReaderHandle document;

    /**
     * Render view built from the dictionary in the constructor; getFont hands it to
     * FontResourceList rather than the raw dictionary.
     */
    public RenderResources pdfObject;

    private PdfResources(ReaderHandle reader, PdfDictionary dict) {
        this.dictionary = dict;
        pdfObject = ObjectFactory.createPageResources(dict);
        this.document = reader;
    }

    /**
     * Gets the resources stored under the "DR" entry; resources of an indirect entry are cached.
     *
     * @param fieldList the form field list.
     * @return the resources.
     */
    public static PdfResources forFieldList(FormFieldList fieldList) {
        // The DR entry is read from the root's page dictionary; when isParentNode holds, the
        // entry's parent is the cache key, checked before creation and set after it.
        PdfObject node = fieldList.getDocument().getDocument().getRoot().getPageDictionary().getEntry("DR");
        if (node.isParentNode()) {
            PdfResources cached = ((DocumentBase) fieldList.getDocument()).getPageFor(node.getParent());
            if (cached != null) {
                return cached;
            }
        }
        PdfResources created = new PdfResources(fieldList.document, node.asDictionary());
        if (node.isParentNode()) {
            ((DocumentBase) fieldList.getDocument()).attachPage(node.getParent(), created);
        }
        return created;
    }

    static PdfResources forPdfPage(PdfPage page) {
        // Resources may sit on a node other than this page; that node's parent is the default key,
        // replaced by the entry's own parent when isParentNode holds, and a null key skips
        // caching.
        PdfObject node = checkedCast(page.pageDictionary.getPageNode(), ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfPage.class).findOwnerNode("Resources");
        PdfObjectSource source = node.getParent();
        node = node.asDictionary().getEntry("Resources");
        if (node.isParentNode()) {
            source = node.getParent();
        }
        if (source != null) {
            PdfResources cached = ((DocumentBase) page.document).getPageFor(source);
            if (cached != null) {
                return cached;
            }
        }
        PdfResources created = new PdfResources(page.document, node.asDictionary());
        // Only a fresh instance takes this page's names; a cached one keeps the names of the owner
        // that created it.
        created.resourceNames = page.getResourceNames();
        if (source != null) {
            ((DocumentBase) page.document).attachPage(source, created);
        }
        return created;
    }

    static PdfResources forForm(FormXObject form) {
        PdfObject node = form.source.asDictionary().getEntry("Resources");
        // A form without Resources gets a new dictionary holding empty XObject and Font maps, so
        // getFont later finds a Font entry.
        if (node == null) {
            node = new MapNode((ObjectSource) checkedCast(form.source, ObjectSource.class));
            form.source.asDictionary().replace("Resources", node);
            MapNode xObjectDict = new MapNode((ObjectSource) checkedCast(form.source, ObjectSource.class));
            MapNode fontDict = new MapNode((ObjectSource) checkedCast(form.source, ObjectSource.class));
            node.asDictionary().replace("XObject", xObjectDict);
            node.asDictionary().replace("Font", fontDict);
        }
        // Without a document nothing is cached, so each call builds a new instance; FormXObject
        // keeps its own reference instead.
        if (node.isParentNode() && form.document != null) {
            PdfResources cached = ((DocumentBase) form.document).getPageFor(node.getParent());
            if (cached != null) {
                return cached;
            }
        }
        PdfResources created = new PdfResources(form.document, node.asDictionary());
        created.resourceNames = form.getResourceNames();
        if (node.isParentNode() && form.document != null) {
            ((DocumentBase) form.document).attachPage(node.getParent(), created);
        }
        return created;
    }


    final ReaderHandle getDocument() {
        return this.document;
    }

    /**
     * Set only by the constructor; both lazy views read it, and getXObject may add an XObject
     * entry to it.
     */
    PdfDictionary dictionary = null;
    OperatorChain resourceNames = null;

    public PdfDictionary getDictionary() {
        return dictionary;
    }

    /**
     * set stream.
     *
     * @param stream
     */
    final void setStream(PdfObjectSource stream) {
        this.stream = stream;
    }

    final void markLoaded(boolean loaded) {
        this.state = 1;
    }
}
