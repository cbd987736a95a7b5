/*
 * Text node for Operators.SHOW_TEXT_ARRAY; construction attaches no operands.
 */
package app.pdf.core.document.content.stream.ops.text;

import pdf.resources.ops.Operators;

public class ShowTextArray extends TextOperator {
    public ShowTextArray() {
        super(Operators.SHOW_TEXT_ARRAY);
    }
}
