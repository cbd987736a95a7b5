package app.charset.table;

/**
 * Code page 1148 (IBM01148): the conversion is done by the Java charset named in its spec.
 */
public class CodePage1148Codec extends SingleByteCoder {

    public CodePage1148Codec() {
        super(1148);
    }
}
