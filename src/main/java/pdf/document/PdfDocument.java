/*
 * Disposable document contract exposing the root catalog, a metadata writer and the page list.
 */
package pdf.document;

import app.bytes.util.Disposable2;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PageState;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfArrayAccess;

public interface PdfDocument extends Disposable2 {
    PageState getRoot();

    InfoWriter getInfo();

    PdfArrayAccess getPages();
}
