package pdf.resources.ops.objects;

import config.node.PdfNamed;
import pdf.resources.ops.Operators;

/**
 * Set the stroke color space. The default value is DeviceGray.
 */
public class StrokeColorSpace extends NamedObject {
    public StrokeColorSpace() {
        super(Operators.STROKE_COLOR_SPACE);
    }

    /**
     * The name is a device colour space such as DeviceRGB or a ColorSpace resource entry.
     */
    public StrokeColorSpace(PdfNamed name) {
        super(name, Operators.STROKE_COLOR_SPACE);
    }
}
