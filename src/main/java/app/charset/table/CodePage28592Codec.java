package app.charset.table;

/**
 * Code page 28592 (iso-8859-2): the conversion is done by the Java charset named in its spec.
 */
public class CodePage28592Codec extends SingleByteCoder {

    public CodePage28592Codec() {
        super(28592);
    }
}
