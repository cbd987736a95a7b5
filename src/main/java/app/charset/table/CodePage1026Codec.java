package app.charset.table;

/**
 * Code page 1026 (IBM1026): the conversion is done by the Java charset named in its spec.
 */
public class CodePage1026Codec extends SingleByteCoder {

    public CodePage1026Codec() {
        super(1026);
    }
}
