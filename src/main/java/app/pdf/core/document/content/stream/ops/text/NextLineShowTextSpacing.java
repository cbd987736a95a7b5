/*
 * Text node for Operators.NEXT_LINE_SHOW_SPACING; construction attaches no operands.
 */
package app.pdf.core.document.content.stream.ops.text;

import pdf.resources.ops.Operators;

public class NextLineShowTextSpacing extends TextOperator {
    public NextLineShowTextSpacing() {
        super(Operators.NEXT_LINE_SHOW_SPACING);
    }
}
