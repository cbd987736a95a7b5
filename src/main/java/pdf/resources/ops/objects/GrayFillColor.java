package pdf.resources.ops.objects;

import app.pdf.content.operator.KeyValue;
import solvalin.lib.engine.model.factory.ObjectFactory;
import pdf.resources.ops.Operators;

/**
 * Set the fill color space to DeviceGray (or the DefaultGray color space) and set the gray level to use for filling graphics.

 The operand gray specify a colour in the DeviceGray or the DefaultGray colour space. Each value shall be in the range 0.0 to 1.0.

 */
public class GrayFillColor extends OperatorBase {
    public GrayFillColor() {
        super(Operators.FILL_GRAY);
    }

    /**
     * The value goes under key "G", the same key GrayStrokeColor uses; only the g token sets it
     * apart. It is not range-checked and should lie in [0, 1].
     */
    public GrayFillColor(double gray) {
        this();

        this.addChild(new KeyValue("G", ObjectFactory.createReal(gray)));
    }
}
