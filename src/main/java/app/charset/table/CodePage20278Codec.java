package app.charset.table;

/**
 * Code page 20278 (IBM278): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20278Codec extends SingleByteCoder {

    public CodePage20278Codec() {
        super(20278);
    }
}
