package app.charset.table;

/**
 * Code page 1256 (windows-1256): the conversion is done by the Java charset named in its spec.
 */
public class CodePage1256Codec extends SingleByteCoder {

    public CodePage1256Codec() {
        super(1256);
    }
}
