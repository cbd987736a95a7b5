package app.charset.table;

/**
 * Code page 38598 (iso-8859-8-i): the conversion is done by the Java charset named in its spec.
 */
public class CodePage38598Codec extends SingleByteCoder {

    public CodePage38598Codec() {
        super(38598);
    }
}
