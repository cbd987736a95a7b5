package app.charset.table;

/**
 * Code page 950 (big5): the conversion is done by the Java charset named in its spec.
 */
public class CodePage950Codec extends SingleByteCoder {

    public CodePage950Codec() {
        super(950);
    }
}
