package app.pdf.core.document.page.content.ops.lines;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

/**
 * Content-stream node for the operator named by Operators.MITER_LIMIT.
 */
public class SetMiterLimitOp extends BaseNode {
    public SetMiterLimitOp() {
        super(Operators.MITER_LIMIT, false);
    }
}
