package app.pdf.core.document.page.content.ops.textstate;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

/**
 * Content-stream node for the operator named by Operators.XOBJECT.
 */
public class TextShowOp extends BaseNode {
    public TextShowOp() {
        super(Operators.XOBJECT, false);
    }
}
