/*
 * Argument-free clipping node built from Operators.CLIP_EVENODD, passing false to BaseNode.
 */
package app.pdf.core.document.content.stream.ops.clipping;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

public class ClipEvenOdd extends BaseNode {
    public ClipEvenOdd() {
        super(Operators.CLIP_EVENODD, false);
    }
}
