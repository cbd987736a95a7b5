package app.charset.table;

/**
 * Code page 28597 (iso-8859-7): the conversion is done by the Java charset named in its spec.
 */
public class CodePage28597Codec extends SingleByteCoder {

    public CodePage28597Codec() {
        super(28597);
    }
}
