package app.charset.table;

/**
 * Code page 20424 (IBM424): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20424Codec extends SingleByteCoder {

    public CodePage20424Codec() {
        super(20424);
    }
}
