package app.charset.table;

/**
 * Code page 28594 (iso-8859-4): the conversion is done by the Java charset named in its spec.
 */
public class CodePage28594Codec extends SingleByteCoder {

    public CodePage28594Codec() {
        super(28594);
    }
}
