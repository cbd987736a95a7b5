package app.charset.table;

/**
 * Code page 50220 (iso-2022-jp): the conversion is done by the Java charset named in its spec.
 */
public class CodePage50220Codec extends SingleByteCoder {

    public CodePage50220Codec() {
        super(50220);
    }
}
