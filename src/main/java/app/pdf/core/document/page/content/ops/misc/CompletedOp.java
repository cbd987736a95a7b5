package app.pdf.core.document.page.content.ops.misc;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

/**
 * Content-stream node for the operator named by Operators.BEGIN_MARKED_PROPS.
 */
public class CompletedOp extends BaseNode {
    public CompletedOp() {
        super(Operators.BEGIN_MARKED_PROPS, false);
    }
}
