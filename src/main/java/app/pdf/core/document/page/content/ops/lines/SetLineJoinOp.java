package app.pdf.core.document.page.content.ops.lines;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

/**
 * Content-stream node for the operator named by Operators.LINE_JOIN.
 */
public class SetLineJoinOp extends BaseNode {
    public SetLineJoinOp() {
        super(Operators.LINE_JOIN, false);
    }
}
