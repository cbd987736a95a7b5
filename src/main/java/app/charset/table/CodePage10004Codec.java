package app.charset.table;

/**
 * Code page 10004 (x-mac-arabic): the conversion is done by the Java charset named in its spec.
 */
public class CodePage10004Codec extends SingleByteCoder {

    public CodePage10004Codec() {
        super(10004);
    }
}
