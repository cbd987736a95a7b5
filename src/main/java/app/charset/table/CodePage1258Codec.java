package app.charset.table;

/**
 * Code page 1258 (windows-1258): the conversion is done by the Java charset named in its spec.
 */
public class CodePage1258Codec extends SingleByteCoder {

    public CodePage1258Codec() {
        super(1258);
    }
}
