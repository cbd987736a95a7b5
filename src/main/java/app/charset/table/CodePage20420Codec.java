package app.charset.table;

/**
 * Code page 20420 (IBM420): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20420Codec extends SingleByteCoder {

    public CodePage20420Codec() {
        super(20420);
    }
}
