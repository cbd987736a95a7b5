package app.pdf.core.document.content.stream.ops.shading;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

/**
 * Content-stream node for the operator named by Operators.SHADING.
 */
public class PaintShading extends BaseNode {
    public PaintShading() {
        super(Operators.SHADING, false);
    }
}
