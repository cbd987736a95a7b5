package app.charset.table;

/**
 * Code page 20277 (IBM277): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20277Codec extends SingleByteCoder {

    public CodePage20277Codec() {
        super(20277);
    }
}
