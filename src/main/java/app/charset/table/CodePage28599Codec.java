package app.charset.table;

/**
 * Code page 28599 (iso-8859-9): the conversion is done by the Java charset named in its spec.
 */
public class CodePage28599Codec extends SingleByteCoder {

    public CodePage28599Codec() {
        super(28599);
    }
}
