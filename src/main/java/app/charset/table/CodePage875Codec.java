package app.charset.table;

/**
 * Code page 875 (cp875): the conversion is done by the Java charset named in its spec.
 */
public class CodePage875Codec extends SingleByteCoder {

    public CodePage875Codec() {
        super(875);
    }
}
