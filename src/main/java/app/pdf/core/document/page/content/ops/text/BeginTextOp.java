package app.pdf.core.document.page.content.ops.text;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

/**
 * Content-stream node for the operator named by Operators.BEGIN_MARKED.
 */
public class BeginTextOp extends BaseNode {
    public BeginTextOp() {
        super(Operators.BEGIN_MARKED, false);
    }
}
