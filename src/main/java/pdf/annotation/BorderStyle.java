/*
 * Reads an annotation's border settings from its dictionary, all within the constructor: width,
 * style, dash pattern, corner radii and border effect. A BS dictionary takes precedence, and the
 * older Border array is read only when BS is absent. BE is read in either case. Numbers are
 * truncated to int, and negative values are clamped to zero.
 */
package pdf.annotation;

import app.util.hash.ValueConverter;
import app.bytes.util.MathUtil;
import app.collections.buffer.IList;
import pdf.document.PdfFieldUtil;
import config.node.ArrayNode;
import config.node.PdfDictionary;
import config.node.PdfNumber;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import config.node.PdfRealNumber;

public final class BorderStyle {
    private int borderWidth = 1;
    private int borderStyle = 0;
    private int effectStyle = 0;
    private int effectIntensity = 0;
    private PdfDictionary dictionary = null;
    /**
     * Holds the dash and gap lengths; it stays null when no usable dash array is found.
     */
    private IntPair dashPattern;
    private PdfObject borderEntry;
    /**
     * Set only from the first two entries of the Border array, so both radii stay 0 whenever BS is
     * present.
     */
    private int horizontalCornerRadius;
    private int verticalCornerRadius;

    BorderStyle(PdfObjectSource pdfObject) {
        PdfDictionary annotationDict = pdfObject.asDictionary();
        this.dictionary = annotationDict;
        // When BS is present the Border array is never looked at, so any radii it holds are
        // ignored.
        if (annotationDict.containsKey("BS")) {
            PdfObject borderObject = annotationDict.lookup("BS");
            this.borderWidth = PdfFieldUtil.getInt(borderObject.asDictionary(), "W", 1);
            if (borderObject.asDictionary().containsKey("S")) {
                this.borderStyle = TextStyle.parseStyle(PdfFieldUtil.getName(borderObject.asDictionary(), "S"));
            }
            // Only the first two dash entries are read, and only when they are real numbers; other
            // kinds of number leave the length at 0.
            IList dashArray = PdfFieldUtil.getList(borderObject.asDictionary(), "D");
            if (dashArray != null && dashArray.size() > 0) {
                int dashLength = 0;
                int gapLength = 0;
                if (dashArray.getItem(0) instanceof PdfRealNumber) {
                    dashLength = MathUtil.maxInt(0, ValueConverter.checkedCast(dashArray.getItem(0), PdfRealNumber.class).intValue());
                }
                if (dashArray.size() > 1 && dashArray.getItem(1) instanceof PdfRealNumber) {
                    gapLength = MathUtil.maxInt(0, ValueConverter.checkedCast(dashArray.getItem(1), PdfRealNumber.class).intValue());
                }
                // A pattern is kept only when the dash is positive, and a missing or zero gap
                // repeats the dash length. For example, D [3] gives (3, 3), D [3 1.6] gives (3,
                // 1), and D [0 2] gives no pattern.
                if (dashLength > 0) {
                    this.dashPattern = new IntPair(dashLength, gapLength <= 0 ? dashLength : gapLength);
                }
            }
            this.borderEntry = borderObject;
        } else {
            PdfObject borderObject = annotationDict.lookup("Border");
            if (ValueConverter.checkedCast(borderObject, ArrayNode.class) != null) {
                ArrayNode borderArray = borderObject.toArray();
                // With fewer than three entries, the radii stay 0 and the width keeps its default
                // of 1. Entries that are not numbers are skipped one at a time.
                if (borderArray.getCount() >= 3) {
                    if (borderArray.getAt(0) instanceof PdfNumber) {
                        horizontalCornerRadius = MathUtil.maxInt(0, borderArray.getAt(0).asNumber().intValue());
                    }
                    if (borderArray.getAt(1) instanceof PdfNumber) {
                        verticalCornerRadius = MathUtil.maxInt(0, borderArray.getAt(1).asNumber().intValue());
                    }
                    if (borderArray.getAt(2) instanceof PdfNumber) {
                        borderWidth = MathUtil.maxInt(0, borderArray.getAt(2).asNumber().intValue());
                    }
                }
                // The optional fourth entry is the dash array; if that entry is not an array, no
                // pattern is set.
                if (borderArray.toArray().getCount() >= 4) {
                    ArrayNode dashArray = ValueConverter.checkedCast(borderArray.toArray().getAt(3), ArrayNode.class);
                    if (dashArray != null) {
                        int dashLength = 0;
                        int gapLength = 0;
                        if (dashArray.getCount() > 0 && dashArray.getAt(0) instanceof PdfNumber) {
                            dashLength = MathUtil.maxInt(0, dashArray.getAt(0).asNumber().intValue());
                        }
                        if (dashArray.getCount() > 1 && dashArray.getAt(1) instanceof PdfNumber) {
                            gapLength = MathUtil.maxInt(0, dashArray.getAt(1).asNumber().intValue());
                        }
                        // Unlike the BS branch, a pattern is stored even when the dash length is
                        // 0. For example, [0 0 1 [4]] gives (4, 4) and [0 0 1 []] gives (0, 0).
                        this.dashPattern = new IntPair(dashLength, gapLength <= 0 ? dashLength : gapLength);
                    }
                }
                this.borderEntry = borderObject;
            }
        }
        if (annotationDict.containsKey("BE")) {
            PdfDictionary effectDict = annotationDict.lookup("BE").asDictionary();
            this.effectStyle = ShadingStyle.parseShading(PdfFieldUtil.getName(effectDict, "S"));
            this.effectIntensity = PdfFieldUtil.getInt(effectDict, "I", 0);
        }
    }
}
