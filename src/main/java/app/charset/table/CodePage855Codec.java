package app.charset.table;

/**
 * Code page 855 (IBM855): the conversion is done by the Java charset named in its spec.
 */
public class CodePage855Codec extends SingleByteCoder {

    public CodePage855Codec() {
        super(855);
    }
}
