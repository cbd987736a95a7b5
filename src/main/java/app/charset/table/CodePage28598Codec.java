package app.charset.table;

/**
 * Code page 28598 (iso-8859-8): the conversion is done by the Java charset named in its spec.
 */
public class CodePage28598Codec extends SingleByteCoder {

    public CodePage28598Codec() {
        super(28598);
    }
}
