package app.pdf.core.document.page.content.ops.lines;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

/**
 * Content-stream node for the operator named by Operators.LINE_CAP.
 */
public class SetLineCapOp extends BaseNode {
    public SetLineCapOp() {
        super(Operators.LINE_CAP, false);
    }
}
