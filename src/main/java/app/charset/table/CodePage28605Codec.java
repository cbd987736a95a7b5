package app.charset.table;

/**
 * Code page 28605 (iso-8859-15): the conversion is done by the Java charset named in its spec.
 */
public class CodePage28605Codec extends SingleByteCoder {

    public CodePage28605Codec() {
        super(28605);
    }
}
