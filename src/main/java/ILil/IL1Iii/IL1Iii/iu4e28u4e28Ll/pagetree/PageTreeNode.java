/*
 * Models one node of a PDF page tree over its dictionary: either a page leaf or an intermediate
 * Pages node. Lookups walk down from a node through Kids and use each intermediate node's Count to
 * skip whole subtrees. The Parent link, resolved and cached by copy, is walked upward. Inserting a
 * page (getNumberAt, getLastObject) or removing one (isNullAt) edits a Kids array, adjusts Count
 * on that node and every ancestor, and updates or drops cached kid wrappers so later lookups see
 * the change. The caches for dictionary, kids, parent, node kind and page helpers are filled on
 * first use and are not synchronized.
 */
package ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree;

import config.node.ArrayNode;
import config.node.IndirectObject;
import config.node.ObjectSource;
import config.node.PdfDictionary;
import config.node.PdfNumber;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import pdf.resources.RenderSession;
import solvalin.lib.engine.model.factory.ObjectFactory;
import app.util.hash.ValueConverter;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.InvalidStateException;
import app.bytes.util.NullReferenceException;
import app.collections.buffer.ByteChunkList;
import app.collections.buffer.IList;

public final class PageTreeNode extends IndirectObject implements PdfArrayObject {

    /**
     * Created on the first getResourceDictionary call, and only for page nodes.
     */
    private RenderSession contentStream;

    /**
     * Wrapper of the Parent entry, resolved once by copy and then reused.
     */
    private PdfArrayObject parentNode;

    /**
     * Created on the first getPageNode call for a page; stays null for intermediate nodes.
     */
    private PdfResourceHolder resources;

    private PdfDictionary dictionary;

    /**
     * Wrappers of the Kids entries built by getNamesEntry; insertion and removal either update it
     * in step or reset it to null so it is rebuilt.
     */
    private IList kids;

    private PdfArrayObject[] cachedPages;

    // 0 = not yet determined, 1 = page, 2 = intermediate node
    private int nodeKind;

    /**
     * Wraps an existing object; its node kind and kid list are worked out lazily on first use.
     */
    public PageTreeNode(PdfObjectSource source) {
        super(source, source.getOffset(), source.getLength());
        nodeKind = 0;
        kids = null;
        cachedPages = null;
    }

    /**
     * Builds a new, empty intermediate node with the next free object number, an empty Kids array
     * and Count 0.
     */
    public PageTreeNode(ObjectSource source) {
        super(source, source.getXref().nextObjectNumber(), 0);
        nodeKind = 0;
        kids = null;
        cachedPages = null;
        PdfDictionary dict = ObjectFactory.createEmptyDictionary(this);
        dict.replace("Type", ObjectFactory.createName("Pages"));
        dict.replace("Kids", ObjectFactory.createArray(source));
        dict.replace("Count", ObjectFactory.createInteger(0));
        setValue(dict);
    }

    /**
     * Builds a new page leaf numbered from the parent's xref, with Parent pointing at the given
     * node; the caller must still insert it into the parent's Kids and fix the counts.
     */
    public PageTreeNode(PdfArrayObject parent) {
        super(parent, parent.getXref().nextObjectNumber(), 0);
        nodeKind = 0;
        kids = null;
        this.cachedPages = null;
        PdfDictionary dict = ObjectFactory.createEmptyDictionary(this);
        dict.replace("Type", ObjectFactory.createName("Page"));
        dict.replace("Parent", parent);
        setValue(dict);
    }

    /**
     * Rejects null so a node is never left without a Count value.
     */
    private void setCount(PdfNumber count) {
        if (count == null) {
            throw new ArgumentNullException("value");
        } else {
            getDictionary().put("Count", count);
        }
    }

    // Walks down the tree to the page with the given 1-based number; the array carries the running page count.
    private PdfArrayObject findPageNode(int pageNumber, int[] currentPageNumber) {
        PageTreeNode node = this;

        search:
        while (currentPageNumber[0] + node.getCount().intValue() >= pageNumber) {
            for (int i = 0; i < node.getNamesEntry().size(); i++) {
                // A page kid is the target when it is the next page after the running count.
                if (((PdfArrayObject) ValueConverter.<PdfArrayObject>checkedCast(node.getNamesEntry().getItem(i), PdfArrayObject.class)).isPage() && currentPageNumber[0] + 1 == pageNumber) {
                    return ValueConverter.<PdfArrayObject>checkedCast(node.getNamesEntry().getItem(i), PdfArrayObject.class);
                }

                if (((PdfArrayObject) ValueConverter.<PdfArrayObject>checkedCast(node.getNamesEntry().getItem(i), PdfArrayObject.class)).isPage()) {
                    // Each page kid counts as exactly one page.
                    currentPageNumber[0]++;
                } else {
                    if (currentPageNumber[0] > pageNumber) {
                        return null;
                    }

                    // Descends into an intermediate kid whose Count covers the target, keeping the
                    // running count; with count 1 and a kid Count of 3, pages 2 to 4 lie inside
                    // it.
                    if ((ValueConverter.<PdfArrayObject>checkedCast(node.getNamesEntry().getItem(i), PdfArrayObject.class)).getCount().intValue() + currentPageNumber[0] >= pageNumber) {
                        node = (PageTreeNode) ValueConverter.<PdfArrayObject>checkedCast(node.getNamesEntry().getItem(i), PdfArrayObject.class);
                        continue search;
                    }

                    // Otherwise the whole subtree is skipped by adding its Count.
                    currentPageNumber[0] += (ValueConverter.<PdfArrayObject>checkedCast(node.getNamesEntry().getItem(i), PdfArrayObject.class)).getCount().intValue();
                }
            }

            // The kids ran out before the target page was reached.
            return null;
        }

        return null;
    }

    private PdfDictionary getDictionary() {
        if (dictionary == null) {
            // Cast once, then reused by every later lookup.
            dictionary = (PdfDictionary) getValue();
        }

        return dictionary;
    }

    // Returns the node whose kids hold the given page; on return the array holds the kid index inside that node.
    private PdfArrayObject findLeafNode(int pageNumber, int[] parentDepth) {
        PageTreeNode node = this;

        search:
        while (true) {
            for (int i = 0; i < node.getNamesEntry().size(); i++) {
                // The kid index of the page is stored in the array so the caller can insert before
                // it or remove it.
                if (((PdfArrayObject)ValueConverter.<PdfArrayObject>checkedCast(node.getNamesEntry().getItem(i), PdfArrayObject.class)).isPage() && parentDepth[0] + 1 == pageNumber) {
                    parentDepth[0] = i;
                    return node;
                }

                if (((PdfArrayObject)ValueConverter.<PdfArrayObject>checkedCast(node.getNamesEntry().getItem(i), PdfArrayObject.class)).isPage()) {
                    parentDepth[0]++;
                } else {
                    // Once the running count has passed the target, the current kid index is
                    // handed back.
                    if (parentDepth[0] > pageNumber) {
                        parentDepth[0] = i;
                        return node;
                    }

                    // Same descent as findPageNode: the running count is kept while entering the
                    // subtree.
                    if ((ValueConverter.<PdfArrayObject>checkedCast(node.getNamesEntry().getItem(i), PdfArrayObject.class)).getCount().intValue() + parentDepth[0] >= pageNumber) {
                        node = (PageTreeNode) ValueConverter.<PdfArrayObject>checkedCast(node.getNamesEntry().getItem(i), PdfArrayObject.class);
                        continue search;
                    }

                    parentDepth[0] += (ValueConverter.<PdfArrayObject>checkedCast(node.getNamesEntry().getItem(i), PdfArrayObject.class)).getCount().intValue();
                }
            }

            // No kid matched, so the array receives this node's Count, for example 3 for a node
            // holding three pages.
            parentDepth[0] = node.getCount().intValue();
            return node;
        }
    }

    @Override
    public final PageLike getObjectAt(int i) {
        // Numbers are clamped to the range 1..Count+1; Count+1 fails the first check in
        // findPageNode and yields null.
        if (i > getCount().intValue() + 1) {
            i = getCount().intValue() + 1;
        }

        if (i <= 0) {
            i = 1;
        }

        PdfObject lil;
        do {
            lil = copy();
            if (lil != null) {
                var lillil = lil;
                if (lil.isParentNode()) {
                    lillil = lil.asParent().getDocument();
                }

                lil = lillil;
            }
        } while (lil != null && !lil.isDictionary());

        // Searches from this node with the running page count starting at 0.
        return findPageNode(i, new int[1]);
    }

    @Override
    public final IList getNamesEntry() {
        // Built on first use from Kids, each element wrapped as a page-tree object through
        // createPageList.
        if (kids == null) {
            ArrayNode kidsArray = getDictionary().lookup("Kids").toArray();
            kids = new ByteChunkList();

            for (int i = 0; i < kidsArray.getCount(); i++) {
                kids.add(ObjectFactory.createPageList(kidsArray.getAt(i).asParent()));
            }
        }

        return kids;
    }

    @Override
    public final boolean isPage() {
        // A Type of Page gives a page and any other Type gives an intermediate node; without Type,
        // a node with neither Kids nor Count is taken as a page.
        if (nodeKind == 0) {
            nodeKind = (getDictionary().containsKey("Type")
                    ? ("Page".equals(getDictionary().lookup("Type").asNamed().getName()) ? 1 : 2)
                    : ((!getDictionary().containsKey("Kids") && !getDictionary().containsKey("Count")) ? 1 : 2));
        }

        return nodeKind == 1;
    }

    @Override
    public final PdfNumber getCount() {
        // Pages report 0 here; the tree searches count a page kid as one page by themselves.
        return !isPage()
                ? getDictionary().lookup("Count").asNumber()
                : ObjectFactory.createInteger(0);
    }

    public final PdfArrayObject getRootNode() {
        PdfArrayObject parent, node = this.copy();
        // Follows Parent links until one is missing and returns the last node reached, which is
        // this node when it has no parent.
        for (parent = this; node != null; node = parent.copy()) {
            parent = node;
        }

        return parent;
    }

    @Override
    public final PageLike getNumberAt(int i) {
        if (i > getCount().intValue() + 1) {
            i = getCount().intValue() + 1;
        }

        if (i <= 0) {
            i = 1;
        }

        int pos;
        PdfArrayObject node;
        // A number within Count inserts before the existing page i; Count+1 appends after this
        // node's last kid. For example, Count 2 and i = 9 clamps to 3, so the new page goes in at
        // Kids index 2.
        if (i <= getCount().intValue()) {
            int[] newPos = new int[1];
            node = findLeafNode(i, newPos);
            pos = newPos[0];
        } else {
            pos = getDictionary().lookup("Kids").toArray().getCount();
            node = this;
        }

        PageTreeNode leaf = (PageTreeNode) node;
        // A page cannot take kids, so landing on one here is reported as an invalid tree.
        if (!leaf.isPage()) {
            ArrayNode kidsArray = leaf.getDictionary().lookup("Kids").toArray();
            PageTreeNode newNode = new PageTreeNode(leaf);
            kidsArray.insert(newNode, pos);
            // The containing node and each ancestor up the Parent chain gain one page, keeping
            // every Count equal to the pages below it.
            leaf.setCount(ObjectFactory.createInteger(leaf.getCount().intValue() + 1));
            PageTreeNode ancestor = (PageTreeNode) leaf.copy();

            while (ancestor != null) {
                ancestor.setCount(ObjectFactory.createInteger(ancestor.getCount().intValue() + 1));
                PageTreeNode grandParent = (PageTreeNode) ancestor.copy();
                ancestor = grandParent;
            }

            // A kid list that is already built gets the same insert; an unbuilt one is read from
            // Kids later.
            if (leaf.kids != null) {
                leaf.kids.insert(pos, newNode);
            }

            leaf.cachedPages = null;
            // The new page's content wrapper is flushed, and its page helper must then give
            // non-null getFormField and getResources values, or a NullReferenceException is
            // thrown.
            newNode.getResourceDictionary().flush();
            if (newNode.getPageNode().getFormField() == null) {
                throw new NullReferenceException("MediaBox");
            } else if (newNode.getPageNode().getResources() == null) {
                throw new NullReferenceException("Resources");
            } else {
                return newNode;
            }
        } else {
            throw new InvalidStateException("Invalid page tree.");
        }
    }

    @Override
    public final RenderSession getResourceDictionary() {
        if (this.isPage()) {
            // Built once per page; intermediate nodes get null.
            if (contentStream == null) {
                contentStream = ObjectFactory.createContentWrapper(this);
            }

            return contentStream;
        } else {
            return null;
        }
    }

    @Override
    public final PageLike getLastObject() {
        // Count+1 always appends after the last kid of this node.
        return getNumberAt(getCount().intValue() + 1);
    }

    @Override
    public final PdfResourceHolder getPageNode() {
        if (isPage() && resources == null) {
            resources = ObjectFactory.createOutlineNode(this);
        }

        return resources;
    }

    @Override
    public final PdfArrayObject copy() {
        if (parentNode == null) {
            // Resolved once and kept; a node without a Parent entry returns null and is looked up
            // again on the next call.
            PdfObject value = getDictionary().lookup("Parent");
            if (value != null) {
                parentNode = ObjectFactory.createPageList(value.asParent());
            }
        }

        return parentNode;
    }

    @Override
    public final boolean isNullAt(int i) {
        // Accepts 1..Count; returns false without changes otherwise.
        if (i <= getCount().intValue() && i >= 1) {
            // Locates the containing node and the page's kid index before anything is changed.
            int[] parentDepth = new int[1];
            var node = findLeafNode(i, parentDepth);
            int pos = parentDepth[0];
            PageTreeNode leaf = (PageTreeNode) node;
            ArrayNode kidsArray = leaf.getDictionary().lookup("Kids").toArray();
            // The page object is fetched through the root before the Kids array changes, because
            // afterwards number i would name the following page.
            PageLike page = leaf.getRootNode().getObjectAt(i);
            leaf.getXref().removeObject((PdfObjectSource) page);
            kidsArray.removeAt(pos);
            // The containing node and every ancestor lose one page from Count.
            leaf.setCount(ObjectFactory.createInteger(leaf.getCount().intValue() - 1));
            PageTreeNode ancestor = (PageTreeNode) leaf.copy();
            if (ancestor != null) {
                // The parent's kid wrappers are dropped so they are rebuilt on next use.
                ancestor.cachedPages = null;
                ancestor.kids = null;
            }

            while (ancestor != null) {
                ancestor.setCount(ObjectFactory.createInteger(ancestor.getCount().intValue() - 1));
                PageTreeNode grandParent = (PageTreeNode) ancestor.copy();
                ancestor = grandParent;
            }

            // Keeps a built kid list aligned with the Kids array.
            if (leaf.kids != null) {
                leaf.kids.removeAt(pos);
            }

            leaf.cachedPages = null;
            return true;
        } else {
            return false;
        }
    }
}
