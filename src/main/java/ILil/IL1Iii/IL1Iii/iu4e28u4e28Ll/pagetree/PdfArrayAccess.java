/*
 * Read access to an indexed array of page-like objects, its count and its last element.
 */
package ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree;

import config.node.PdfNumber;

public interface PdfArrayAccess {
    PageLike getObjectAt(int i);

    PdfNumber getCount();

    PageLike getNumberAt(int i);

    PageLike getLastObject();

    boolean isNullAt(int i);
}
