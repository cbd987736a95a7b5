/*
 * Builds a content node tagged with NEXT_LINE, with no operands added.
 */
package app.pdf.geometry;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

public class Shape extends BaseNode {
    public Shape() {
        super(Operators.NEXT_LINE, false);
    }
}
