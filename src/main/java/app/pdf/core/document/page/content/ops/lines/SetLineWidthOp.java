package app.pdf.core.document.page.content.ops.lines;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

/**
 * Content-stream node for the operator named by Operators.LINE_WIDTH.
 */
public class SetLineWidthOp extends BaseNode {
    public SetLineWidthOp() {
        super(Operators.LINE_WIDTH, false);
    }
}
