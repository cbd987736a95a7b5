/*
 * Argument-free compatibility node built from Operators.END_COMPAT, passing false to BaseNode.
 */
package app.pdf.core.document.content.stream.ops.compat;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

public class EndCompat extends BaseNode {
    public EndCompat() {
        super(Operators.END_COMPAT, false);
    }
}
