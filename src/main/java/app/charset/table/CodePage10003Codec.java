package app.charset.table;

/**
 * Code page 10003 (x-mac-korean): the conversion is done by the Java charset named in its spec.
 */
public class CodePage10003Codec extends SingleByteCoder {

    public CodePage10003Codec() {
        super(10003);
    }
}
