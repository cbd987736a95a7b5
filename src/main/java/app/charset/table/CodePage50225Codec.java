package app.charset.table;

/**
 * Code page 50225 (iso-2022-kr): the conversion is done by the Java charset named in its spec.
 */
public class CodePage50225Codec extends SingleByteCoder {

    public CodePage50225Codec() {
        super(50225);
    }
}
