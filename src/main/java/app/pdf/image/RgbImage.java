/*
 * Builds a content node tagged with BEGIN_INLINE_IMAGE, with no operands added.
 */
package app.pdf.image;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

public class RgbImage extends BaseNode {
    public RgbImage() {
        super(Operators.BEGIN_INLINE_IMAGE, false);
    }
}
