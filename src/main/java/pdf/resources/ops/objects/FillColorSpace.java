package pdf.resources.ops.objects;

import config.node.PdfNamed;
import pdf.resources.ops.Operators;

/**
 * Set the fill color space. Same as the CS operator but used for nonstroking operations.
 */
public class FillColorSpace extends NamedObject {
    public FillColorSpace() {
        super(Operators.FILL_COLOR_SPACE);
    }

    /**
     * Fill twin of StrokeColorSpace, using lower-case cs.
     */
    public FillColorSpace(PdfNamed name) {
        super(name, Operators.FILL_COLOR_SPACE);
    }
}
