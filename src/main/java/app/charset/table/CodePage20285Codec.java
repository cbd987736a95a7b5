package app.charset.table;

/**
 * Code page 20285 (IBM285): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20285Codec extends SingleByteCoder {

    public CodePage20285Codec() {
        super(20285);
    }
}
