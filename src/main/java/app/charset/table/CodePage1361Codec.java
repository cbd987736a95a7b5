package app.charset.table;

/**
 * Code page 1361 (Johab): the conversion is done by the Java charset named in its spec.
 */
public class CodePage1361Codec extends SingleByteCoder {

    public CodePage1361Codec() {
        super(1361);
    }
}
