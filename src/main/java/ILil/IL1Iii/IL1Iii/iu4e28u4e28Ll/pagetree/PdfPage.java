package ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;
import app.io.stream.FontTableReader;
import app.util.hash.ValueConverter;
import config.node.ArrayNode;
import config.node.PdfDictionary;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import config.node.PdfObjectUtils;
import solvalin.lib.engine.model.factory.ObjectFactory;
import pdf.resources.RenderResources;

/**
 * Represents a PDF page in the document.
 *
 * <p>Wraps the page's position in the page tree and gives access to its
 * contents, resources, and properties. The page tree may store attributes
 * like media box or resources at parent levels, so this class looks up
 * the tree to find them.
 */
public class PdfPage implements PdfResourceHolder {
    /**
     * cachedMediaBox and cachedResources are filled lazily by getFormField and getResources, and
     * setMediaBox refreshes cachedMediaBox; clearCache resets every cache field.
     */
    private PdfContentElement cachedContents;
    private PdfContentElement cachedAnnotations;
    private PdfContentElement cachedMediaBox;
    private PdfContentElement cachedCropBox;
    private RenderResources cachedResources;
    private PdfArrayObject pageTreeNode;

    /**
     * Accepts only a non-null node whose isPage() is true; otherwise throws ArgumentNullException
     * or ArgumentRangeException.
     */
    public PdfPage(PdfArrayObject node) {
        if (node == null) {
            throw new ArgumentNullException("pageTreeNode");
        }
        if (!node.isPage()) {
            throw new ArgumentRangeException("Parameter pageTreeNode should be page.");
        }
        this.pageTreeNode = node;
    }

    private PdfObject findInheritedAttribute(String name) {
        // Look up the page tree hierarchy for an inherited attribute
        // where a child may override by providing its own value
        PdfArrayObject node = this.pageTreeNode;
        // node is replaced by node.copy() before the first check, so the page's own dictionary is
        // never examined here and callers must check their own entry first. The first dictionary
        // holding the key wins.
        while (true) {
            node = node.copy();
            // The walk ends, returning null, when copy() yields null or a node whose dictionary
            // reports isNull.
            if (node == null || node.asDictionary().isNull()) {
                break;
            }
            PdfDictionary dict = ValueConverter.checkedCast(node.asDictionary(), PdfDictionary.class);
            if (dict.containsKey(name)) {
                return dict.lookup(name);
            }
        }
        return null;
    }

    private PdfDictionary getPageDictionary() {
        return (PdfDictionary) this.pageTreeNode.asDictionary();
    }

    private boolean hasEntry(String key) {
        return getPageDictionary().containsKey(key);
    }

    private PdfObject unwrapEntry(String key) {
        return PdfObjectUtils.unwrap(getPageDictionary().lookup(key));
    }

    /**
     * Passes the count of an existing /Contents array, e.g. 3 for three streams, or 1 for a
     * single stream, so insertContent appends the new stream after the existing ones.
     */
    @Override
    public void setParentNode(PdfObjectSource content) {
        if (getDictionary() == null) {
            // No /Contents yet, first that gets added
            getPageDictionary().replace("Contents", content);
        } else if (getDictionary().isArray()) {
            // Contents is an array, hand over its count
            insertContent(getDictionary().toArray().getCount(), content);
        } else {
            // Single content stream
            insertContent(1, content);
        }
    }

    /**
     * Only the page's own /Contents is read, never a parent's; null when the key is absent.
     */
    @Override
    public PdfObject getDictionary() {
        if (hasEntry("Contents")) {
            return unwrapEntry("Contents");
        }
        return null;
    }

    public void setPaperSize(int size) {
        double[] w = new double[]{0.0d};
        double[] h = new double[]{0.0d};
        // The one-element arrays act as out parameters for width and height; the page then gets
        // MediaBox [0 0 w h].
        FontTableReader.fillPaperDimensions(size, w, h);
        setMediaBox(w[0], h[0]);
    }

    @Override
    public ArrayNode getStream() {
        if (hasEntry("Annots")) {
            return unwrapEntry("Annots").toArray();
        }
        return null;
    }

    /**
     * Unlike findInheritedAttribute, this checks the page node itself before moving up, and
     * returns the node that defines key, or null.
     */
    public PdfObject findOwnerNode(String key) {
        // Locate the node in the page tree chain that actually defines this key
        PdfArrayObject node = this.pageTreeNode;
        while (node != null) {
            PdfDictionary dict = ValueConverter.checkedCast(node.asDictionary(), PdfDictionary.class);
            if (dict.containsKey(key)) {
                return node;
            }
            node = node.copy();
        }
        return null;
    }

    @Override
    public PdfContentElement getFormField() {
        // Order matters: own /MediaBox, then an inherited one, then a default via setPaperSize(4).
        // That call writes /MediaBox into this page and fills the cache, so the default is built
        // only once.
        if (this.cachedMediaBox == null) {
            if (hasEntry("MediaBox")) {
                this.cachedMediaBox = ObjectFactory.createArrayWrapper(unwrapEntry("MediaBox").toArray());
            }
            if (this.cachedMediaBox == null) {
                PdfObject inherited = findInheritedAttribute("MediaBox");
                if (inherited != null) {
                    this.cachedMediaBox = ObjectFactory.createArrayWrapper(inherited.toArray());
                }
            }
            if (this.cachedMediaBox == null) {
                setPaperSize(4);
            }
        }
        return this.cachedMediaBox;
    }

    /**
     * The page must already have /Contents, since getDictionary() returns null otherwise and the
     * next check dereferences it.
     */
    public void insertContent(int index, PdfObjectSource content) {
        if (index < 0) {
            throw new ArgumentRangeException("contentIndex");
        }
        if (getDictionary().isArray()) {
            ArrayNode arr = getDictionary().toArray();
            if (index < arr.getCount()) {
                PdfObjectSource old = arr.getAt(index).asParent();
                getPageDictionary().getXref().removeObject(old);
            }
            arr.add(content);
        } else if (index == 0) {
            PdfObjectSource old2 = getPageDictionary().lookup("Contents").asParent();
            getPageDictionary().getXref().removeObject(old2);
            getPageDictionary().put("Contents", content);
        } else {
            PdfObjectSource old3 = getPageDictionary().lookup("Contents").asParent();
            ArrayNode arr2 = ObjectFactory.createArray(getPageDictionary());
            arr2.add(old3);
            arr2.add(content);
            getPageDictionary().put("Contents", arr2);
        }
    }

    @Override
    public RenderResources getResources() {
        // The cached result is returned until clearCache, so later changes to /Resources are not
        // seen.
        if (this.cachedResources != null) {
            return this.cachedResources;
        }
        PdfDictionary dict = null;
        if (hasEntry("Resources")) {
            dict = unwrapEntry("Resources").asDictionary();
        } else {
            PdfObject inherited = findInheritedAttribute("Resources");
            if (inherited != null) {
                dict = inherited.asDictionary();
            }
        }
        if (dict != null) {
            this.cachedResources = ObjectFactory.createPageResources(dict);
        } else {
            // No resources found in the page tree chain, create an empty
            // dictionary so that callers always get back a valid object
            PdfDictionary empty = ObjectFactory.createEmptyDictionary(this.pageTreeNode);
            this.cachedResources = ObjectFactory.createPageResources(empty);
            this.cachedResources.setParent(ValueConverter.checkedCast(this.pageTreeNode, PdfObjectSource.class));
            // The new empty resources are stored as the page's own /Resources, so the page keeps
            // them after the cache is cleared.
            getPageDictionary().replace("Resources", this.cachedResources);
        }
        return this.cachedResources;
    }

    public void clearCache() {
        this.cachedResources = null;
        this.cachedCropBox = null;
        this.cachedAnnotations = null;
        this.cachedContents = null;
        this.cachedMediaBox = null;
    }

    /**
     * The lower-left corner is fixed at 0 0, so w=612, h=792 gives [0 0 612.0 792.0].
     */
    public void setMediaBox(double w, double h) {
        ArrayNode arr = ObjectFactory.createArray(getPageDictionary());
        arr.addAll(ObjectFactory.createInteger(0), ObjectFactory.createInteger(0), ObjectFactory.createReal(w), ObjectFactory.createReal(h));
        PdfObject old = getPageDictionary().lookup("MediaBox");
        // An indirect /MediaBox is overwritten through its reference, so the entry stays indirect;
        // otherwise the new array is put directly.
        if (old != null && old.isParentNode()) {
            old.asParent().setValue(arr);
        } else {
            getPageDictionary().put("MediaBox", arr);
        }
        // Refreshing the cache here lets getFormField return the new box without a clearCache
        // call.
        this.cachedMediaBox = ObjectFactory.createArrayWrapper(arr);
    }
}
