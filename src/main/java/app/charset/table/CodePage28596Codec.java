package app.charset.table;

/**
 * Code page 28596 (iso-8859-6): the conversion is done by the Java charset named in its spec.
 */
public class CodePage28596Codec extends SingleByteCoder {

    public CodePage28596Codec() {
        super(28596);
    }
}
