package app.charset.table;

/**
 * Code page 37 (IBM037): the conversion is done by the Java charset named in its spec.
 */
public class CodePage37Codec extends SingleByteCoder {

    public CodePage37Codec() {
        super(37);
    }
}
