package app.charset.table;

/**
 * Code page 20297 (IBM297): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20297Codec extends SingleByteCoder {

    public CodePage20297Codec() {
        super(20297);
    }
}
