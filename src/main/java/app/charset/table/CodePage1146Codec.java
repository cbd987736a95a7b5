package app.charset.table;

/**
 * Code page 1146 (IBM01146): the conversion is done by the Java charset named in its spec.
 */
public class CodePage1146Codec extends SingleByteCoder {

    public CodePage1146Codec() {
        super(1146);
    }
}
