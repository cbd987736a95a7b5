/*
 * Argument-free compatibility node built from Operators.BEGIN_COMPAT, passing false to BaseNode.
 */
package app.pdf.core.document.content.stream.ops.compat;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

public class BeginCompat extends BaseNode {
    public BeginCompat() {
        super(Operators.BEGIN_COMPAT, false);
    }
}
