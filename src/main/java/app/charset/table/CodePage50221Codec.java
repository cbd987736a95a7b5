package app.charset.table;

/**
 * Code page 50221 (csISO2022JP): the conversion is done by the Java charset named in its spec.
 */
public class CodePage50221Codec extends SingleByteCoder {

    public CodePage50221Codec() {
        super(50221);
    }
}
