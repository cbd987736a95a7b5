package app.pdf.core.document.page.content.ops.text;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

/**
 * Content-stream node for the operator named by Operators.END_MARKED.
 */
public class EndTextOp extends BaseNode {
    public EndTextOp() {
        super(Operators.END_MARKED, false);
    }
}
