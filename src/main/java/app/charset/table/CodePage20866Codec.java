package app.charset.table;

/**
 * Code page 20866 (koi8-r): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20866Codec extends SingleByteCoder {

    public CodePage20866Codec() {
        super(20866);
    }
}
