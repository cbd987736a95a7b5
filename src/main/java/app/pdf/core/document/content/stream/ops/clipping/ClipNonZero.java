/*
 * Argument-free clipping node built from Operators.CLIP_NONZERO, passing false to BaseNode.
 */
package app.pdf.core.document.content.stream.ops.clipping;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

public class ClipNonZero extends BaseNode {
    public ClipNonZero() {
        super(Operators.CLIP_NONZERO, false);
    }
}
