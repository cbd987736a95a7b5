package app.charset.table;

/**
 * Code page 10001 (x-mac-japanese): the conversion is done by the Java charset named in its spec.
 */
public class CodePage10001Codec extends SingleByteCoder {

    public CodePage10001Codec() {
        super(10001);
    }
}
