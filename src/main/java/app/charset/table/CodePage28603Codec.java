package app.charset.table;

/**
 * Code page 28603 (iso-8859-13): the conversion is done by the Java charset named in its spec.
 */
public class CodePage28603Codec extends SingleByteCoder {

    public CodePage28603Codec() {
        super(28603);
    }
}
