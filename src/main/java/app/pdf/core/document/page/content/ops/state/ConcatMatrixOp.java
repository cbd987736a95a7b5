package app.pdf.core.document.page.content.ops.state;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

/**
 * Content-stream node for the operator named by Operators.CONCAT_MATRIX.
 */
public class ConcatMatrixOp extends BaseNode {
    public ConcatMatrixOp() {
        super(Operators.CONCAT_MATRIX, false);
    }
}
