package app.charset.table;

/**
 * Code page 20280 (IBM280): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20280Codec extends SingleByteCoder {

    public CodePage20280Codec() {
        super(20280);
    }
}
