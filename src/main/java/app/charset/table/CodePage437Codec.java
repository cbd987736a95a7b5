package app.charset.table;

/**
 * Code page 437 (IBM437): the conversion is done by the Java charset named in its spec.
 */
public class CodePage437Codec extends SingleByteCoder {

    public CodePage437Codec() {
        super(437);
    }
}
