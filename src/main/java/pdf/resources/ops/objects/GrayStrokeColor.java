package pdf.resources.ops.objects;

import app.pdf.content.operator.KeyValue;
import solvalin.lib.engine.model.factory.ObjectFactory;
import pdf.resources.ops.Operators;

/**
 * Set the stroking colour space to DeviceGray (or the DefaultGray colour space) and set the gray level to use for stroking lines.

 The operand gray specify a colour in the DeviceGray or the DefaultGray colour space. Each value shall be in the range 0.0 to 1.0.

 */
public class GrayStrokeColor extends OperatorBase {
    public GrayStrokeColor() {
        super(Operators.STROKE_GRAY);
    }

    /**
     * Stroking twin of GrayFillColor, emitted with upper-case G. The value should lie in [0, 1].
     */
    public GrayStrokeColor(double gray) {
        this();

        this.addChild(new KeyValue("G", ObjectFactory.createReal(gray)));
    }
}
