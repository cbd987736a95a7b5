package app.charset.table;

/**
 * Code page 1047 (IBM01047): the conversion is done by the Java charset named in its spec.
 */
public class CodePage1047Codec extends SingleByteCoder {

    public CodePage1047Codec() {
        super(1047);
    }
}
