package app.charset.table;

/**
 * Code page 860 (IBM860): the conversion is done by the Java charset named in its spec.
 */
public class CodePage860Codec extends SingleByteCoder {

    public CodePage860Codec() {
        super(860);
    }
}
