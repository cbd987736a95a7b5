package app.pdf.core.document.page.content.ops.text;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

/**
 * Content-stream node for the operator named by Operators.TEXT_LEADING.
 */
public class SetLeadingOp extends BaseNode {
    public SetLeadingOp() {
        super(Operators.TEXT_LEADING, false);
    }
}
