package app.charset.table;

/**
 * Code page 20905 (IBM905): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20905Codec extends SingleByteCoder {

    public CodePage20905Codec() {
        super(20905);
    }
}
