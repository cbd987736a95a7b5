package pdf.resources.ops.objects;

import pdf.resources.ops.Operators;

/**
 * Same as SC but also supports Pattern, Separation, DeviceN and ICCBased colour spaces.
 */
public class SpecialColor extends OperatorBase  {
    /**
     * Stroking counterpart of scn. It is created with no operands.
     */
    public SpecialColor() {
        super(Operators.STROKE_PATTERN);
    }
}
