package app.pdf.core.document.page.content.ops.state;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

/**
 * Content-stream node for the operator named by Operators.FLATNESS.
 */
public class SetFlatnessOp extends BaseNode {
    public SetFlatnessOp() {
        super(Operators.FLATNESS, false);
    }
}
