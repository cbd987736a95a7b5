package app.charset.table;

/**
 * Code page 20290 (IBM290): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20290Codec extends SingleByteCoder {

    public CodePage20290Codec() {
        super(20290);
    }
}
