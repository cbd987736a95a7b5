/*
 * Operator node for FILL_PATH_EVEN, built through BaseNode with false passed as its second
 * argument.
 */
package app.pdf.signature.handlers;

import app.pdf.content.operator.BaseNode;
import pdf.resources.ops.Operators;

public class ReadOnlyHandler extends BaseNode {
    public ReadOnlyHandler() {
        super(Operators.FILL_PATH_EVEN,
                false);
    }
}
