package app.charset.table;

/**
 * Code page 20838 (IBM-Thai): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20838Codec extends SingleByteCoder {

    public CodePage20838Codec() {
        super(20838);
    }
}
