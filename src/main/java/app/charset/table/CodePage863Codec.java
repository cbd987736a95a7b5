package app.charset.table;

/**
 * Code page 863 (IBM863): the conversion is done by the Java charset named in its spec.
 */
public class CodePage863Codec extends SingleByteCoder {

    public CodePage863Codec() {
        super(863);
    }
}
