package pdf.resources.ops.objects;

import pdf.resources.ops.Operators;

/**
 * Same as SCN but used for nonstroking operations. If the current fill color space is a Pattern space, name shall be the name of an entry in the Pattern subdictionary of the current resource dictionary. The operator shall set the current fill colour to the pattern object identified by name. In addition, for an uncoloured tiling pattern, the c1...cn operands represent a colour in the pattern's underlying colour space. Otherwise, these operands shall not be specified.
 */
public class PatternColor extends OperatorBase {
    /**
     * Only the scn token is created. Unlike the typed colour classes, no pattern name or
     * components are attached.
     */
    public PatternColor() {
        super(Operators.FILL_PATTERN);
    }
}
