package app.charset.table;

/**
 * Code page 20284 (IBM284): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20284Codec extends SingleByteCoder {

    public CodePage20284Codec() {
        super(20284);
    }
}
