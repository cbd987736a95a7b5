package pdf.resources.ops.objects;

import pdf.resources.ops.Operators;

/**
 * Same as SC but used for nonstroking operations.
 */
public class FillColor extends OperatorBase {
    /**
     * Fill twin of StrokeColor, created with no operands.
     */
    public FillColor() {
        super(Operators.FILL_COLOR);
    }
}
