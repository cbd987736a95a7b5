package app.charset.table;

/**
 * Code page 500 (IBM500): the conversion is done by the Java charset named in its spec.
 */
public class CodePage500Codec extends SingleByteCoder {

    public CodePage500Codec() {
        super(500);
    }
}
