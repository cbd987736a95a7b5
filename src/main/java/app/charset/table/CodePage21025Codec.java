package app.charset.table;

/**
 * Code page 21025 (cp1025): the conversion is done by the Java charset named in its spec.
 */
public class CodePage21025Codec extends SingleByteCoder {

    public CodePage21025Codec() {
        super(21025);
    }
}
