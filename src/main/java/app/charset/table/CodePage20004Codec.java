package app.charset.table;

/**
 * Code page 20004 (x-cp20004): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20004Codec extends SingleByteCoder {

    public CodePage20004Codec() {
        super(20004);
    }
}
