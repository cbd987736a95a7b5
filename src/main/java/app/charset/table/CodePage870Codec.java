package app.charset.table;

/**
 * Code page 870 (IBM870): the conversion is done by the Java charset named in its spec.
 */
public class CodePage870Codec extends SingleByteCoder {

    public CodePage870Codec() {
        super(870);
    }
}
