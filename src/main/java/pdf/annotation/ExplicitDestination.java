/*
 * Explicit page destinations built from a PDF array whose first element gives the page and whose
 * second names the fit kind. fromArray picks one of eight concrete subclasses by that name's index
 * in DestinationTypes. create builds such an array from a one-based page number, a kind code and
 * numeric arguments, then goes through fromArray. The constructor works out the one-based page
 * number from either a numeric index or a page reference.
 */
package pdf.annotation;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PageTreeNode;
import app.bytes.util.ArgumentRangeException;
import config.node.ArrayNode;
import config.node.DelegatingArray;
import config.node.PdfDocumentContext;
import config.node.PdfName2;
import config.node.PdfRealNumber;

public abstract class ExplicitDestination implements DictionaryMarker {
    ConfigSource formatProvider;

    public static ExplicitDestination create(int pageNumber, int kind,
            double... args) {
        // The page number given here is one-based; buildArray stores it zero-based.
        return fromArray(buildArray(pageNumber, kind, args));
    }

    public static ExplicitDestination fromArray(ArrayNode array) {
        // Element 1 is read as the kind name, and a null name throws before any lookup.
        String kind = array.getAt(1).toString();
        if (kind == null) {
            throw new ArgumentRangeException(
                    "An attempt to create excplicit destination from invalid array.");
        }

        // Any index outside 0 to 7 reaches the default branch and throws.
        switch (DestinationTypes.indexOf(kind)) {
            case 0:
                return new XyzResult(array);
            case 1:
                return new FitLabel(array);
            case 2:
                return new FitHorizontalDestination(array);
            case 3:
                return new FitValue(array);
            case 4:
                return new PdfFitRDestination(array);
            case 5:
                return new FitBDestination(array);
            case 6:
                return new BhFitResult(array);
            case 7:
                return new FitBVDestination(array);
            default:
                throw new IllegalStateException(
                        "Unknown explicit destination type");
        }
    }

    private static ArrayNode buildArray(int pageNumber, int kind,
            double... args) {
        ArrayNode array = new DelegatingArray(new PdfDocumentContext());
        // Example: page 3 is stored as 2, which the constructor turns back into 3.
        array.add(new PdfRealNumber(pageNumber - 1));
        array.add(new PdfName2(DestinationTypes.nameOf(kind)));

        // A null args array adds no numeric entries after the page and kind.
        int argsLength = (args == null) ? 0 : app.bytes.util.Group.wrap(args).getCount();
        for (int i = 0; i < argsLength; i++) {
            array.add(new PdfRealNumber(args[i]));
        }

        return array;
    }
    private int pageNumber;
    public int getPageNumber() {
        return pageNumber;
    }
    private ArrayNode array;
    final ArrayNode getArray() {
        return array;
    }
    private PdfPage page;

    ExplicitDestination(ArrayNode array) {
        // Subclasses format their toString output with this provider.
        formatProvider = ConfigSource.getDefault();
        this.array = array;
        // the first element is either a zero-based page index or a page reference
        if (array.getAt(0).asNumber() != null) {
            // Example: a stored index of 0 gives page number 1.
            pageNumber = array.getAt(0).asNumber().intValue() + 1;
        } else if (array.getAt(0).asParent() != null && array.getAt(0).asDictionary() != null) {
            PageTreeNode obj = new PageTreeNode(array.getAt(0).asParent());
            // A reference to a node that is not a page leaves pageNumber at 0 and page null, as
            // does a first element that matches neither branch.
            if (obj.isPage()) {
                page = new PdfPage(obj);
                pageNumber = page.getPageNumber();
            }
        }
    }
}
