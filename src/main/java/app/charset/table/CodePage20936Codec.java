package app.charset.table;

/**
 * Code page 20936 (x-cp20936): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20936Codec extends SingleByteCoder {

    public CodePage20936Codec() {
        super(20936);
    }
}
