package app.charset.table;

/**
 * Code page 20003 (x-cp20003): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20003Codec extends SingleByteCoder {

    public CodePage20003Codec() {
        super(20003);
    }
}
