package app.charset.table;

/**
 * Code page 1257 (windows-1257): the conversion is done by the Java charset named in its spec.
 */
public class CodePage1257Codec extends SingleByteCoder {

    public CodePage1257Codec() {
        super(1257);
    }
}
