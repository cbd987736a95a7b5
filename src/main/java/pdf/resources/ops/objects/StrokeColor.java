package pdf.resources.ops.objects;

import pdf.resources.ops.Operators;

/**
 * Set the color to use for stroking operations in a device, CIE-based (other than ICCBased) or Indexed colour space. The number of operands required and their interpretation depends on the current stroking colour space:

    • For DeviceGray, CalGray and Indexed colour spaces, one operand shall be required.

    • For DeviceRGB, CalRGB and Lab colour spaces, three operands shall be required.

    • For DeviceCMYK, four operands shall be required.

    • For Separation and DeviceN colour spaces, the number of operands shall be equal to the number of colour components of the colour space.

 */
public class StrokeColor extends OperatorBase {
    /**
     * No operands are attached. Depending on the current stroking space, one, three, four or n
     * components have to be supplied.
     */
    public StrokeColor() {
        super(Operators.STROKE_COLOR);
    }
}
