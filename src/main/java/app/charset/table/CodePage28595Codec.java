package app.charset.table;

/**
 * Code page 28595 (iso-8859-5): the conversion is done by the Java charset named in its spec.
 */
public class CodePage28595Codec extends SingleByteCoder {

    public CodePage28595Codec() {
        super(28595);
    }
}
