/*
 * Wraps a document catalog dictionary taken from an object source and gives lazy, cached access to
 * three of its entries: Names, AcroForm and Outlines. When the catalog has no usable Names value,
 * the names accessor can build a new names dictionary, register it as a new indirect object and
 * store it under that key. getNames asks for creation, while getOrCreateNames(false) returns null
 * instead. The outlines wrapper is kept until finish drops both the cache and the catalog's
 * Outlines key.
 */
package ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree;

import solvalin.lib.engine.model.factory.ObjectFactory;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.provider.ScopedDictionary;
import app.bytes.util.BaseException;
import config.node.IndirectObject;
import config.node.PdfDictionary;
import config.node.PdfObjectSource;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PdfDocumentCatalog extends IndirectObject implements PageState {
    private static final Logger logger2 = Logger.getLogger(PdfDocumentCatalog.class.getName());
    private PdfDictionary catalog;
    private PdfNamesAccess namesRoot;
    private ScopedDictionary outlines;
    private Object lock = new Object();

    static {
        // Messages from this logger are not passed to parent handlers, so the INFO-level exception
        // logged below reaches only handlers attached to this logger.
        logger2.setUseParentHandlers(false);
    }

    public PdfDocumentCatalog(PdfObjectSource source) {
        super(source, source.getOffset(), source.getLength());
        // Catalog entries are read from this dictionary, which is taken once at construction.
        this.catalog = super.asDictionary();
    }

    @Override
    public void finish() {
        // Removing the key as well as the cache stops getPdfResources from rebuilding the outlines
        // wrapper on its next call.
        asDictionary().remove("Outlines");
        this.outlines = null;
    }

    @Override
    public PdfNamesAccess getNames() {
        if (this.namesRoot == null) {
            // A missing key and a key whose value is null both lead to creating a new names
            // dictionary.
            if (!this.catalog.containsKey("Names") || this.catalog.getEntry("Names").getValue() == null) {
                return getOrCreateNames(true);
            }
            this.namesRoot = ObjectFactory.createOutlineView(this.catalog.lookup("Names").asDictionary());
        }
        return this.namesRoot;
    }

    @Override
    public PdfNamesAccess getOrCreateNames(boolean create) {
        if (this.namesRoot == null) {
            if (this.catalog.containsKey("Names") && this.catalog.getEntry("Names").getValue() != null) {
                this.namesRoot = ObjectFactory.createOutlineView(this.catalog.lookup("Names").asDictionary());
            } else if (!create) {
                return null;
            } else {
                // New names dictionary, stored as an indirect object under the catalog's "Names" key
                PdfNamesAccess pageTree = ObjectFactory.createPageTreeRoot(this);
                this.namesRoot = pageTree;
                // The new object takes the next object number from the cross-reference table, with
                // generation 0.
                PdfObjectSource indirectReference = ObjectFactory.createIndirectObject(this, getXref().nextObjectNumber(), 0, pageTree);
                this.catalog.replace("Names", indirectReference);
            }
        }
        return this.namesRoot;
    }

    @Override
    public PdfDictionary getPageDictionary() {
        try {
            PdfDictionary dictionary = this.catalog;
            // A missing AcroForm key yields null, and so does a lookup that throws, after it is
            // logged.
            if (dictionary.containsKey("AcroForm")) {
                return dictionary.lookup("AcroForm").asDictionary();
            }
            return null;
        } catch (BaseException e) {
            logger2.log(Level.INFO, "Exception occur", e);
            return null;
        }
    }

    @Override
    public ScopedDictionary getPdfResources() {
        // Without an Outlines key this stays null and is checked again on every call.
        if (this.outlines == null && this.catalog.containsKey("Outlines")) {
            this.outlines = ObjectFactory.wrapDictionaryAsNode(this.catalog.lookup("Outlines").asParent());
        }
        return this.outlines;
    }
}
