package app.charset.table;

/**
 * Code page 858 (IBM00858): the conversion is done by the Java charset named in its spec.
 */
public class CodePage858Codec extends SingleByteCoder {

    public CodePage858Codec() {
        super(858);
    }
}
