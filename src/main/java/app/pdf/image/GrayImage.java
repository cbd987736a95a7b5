/*
 * Builds a content node tagged with END_INLINE_IMAGE, with no operands added.
 */
package app.pdf.image;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

public class GrayImage extends BaseNode {
    public GrayImage() {
        super(Operators.END_INLINE_IMAGE, false);
    }
}
