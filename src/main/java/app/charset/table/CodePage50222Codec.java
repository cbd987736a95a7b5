package app.charset.table;

/**
 * Code page 50222 (iso-2022-jp): the conversion is done by the Java charset named in its spec.
 */
public class CodePage50222Codec extends SingleByteCoder {

    public CodePage50222Codec() {
        super(50222);
    }
}
