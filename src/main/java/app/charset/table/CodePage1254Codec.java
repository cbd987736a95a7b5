package app.charset.table;

/**
 * Code page 1254 (windows-1254): the conversion is done by the Java charset named in its spec.
 */
public class CodePage1254Codec extends SingleByteCoder {

    public CodePage1254Codec() {
        super(1254);
    }
}
