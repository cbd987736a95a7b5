package app.charset.table;

/**
 * Code page 20871 (IBM871): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20871Codec extends SingleByteCoder {

    public CodePage20871Codec() {
        super(20871);
    }
}
