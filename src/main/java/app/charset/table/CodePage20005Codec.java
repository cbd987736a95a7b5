package app.charset.table;

/**
 * Code page 20005 (x-cp20005): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20005Codec extends SingleByteCoder {

    public CodePage20005Codec() {
        super(20005);
    }
}
