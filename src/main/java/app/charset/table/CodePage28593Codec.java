package app.charset.table;

/**
 * Code page 28593 (iso-8859-3): the conversion is done by the Java charset named in its spec.
 */
public class CodePage28593Codec extends SingleByteCoder {

    public CodePage28593Codec() {
        super(28593);
    }
}
