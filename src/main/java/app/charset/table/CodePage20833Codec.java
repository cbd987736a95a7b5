package app.charset.table;

/**
 * Code page 20833 (x-EBCDIC-KoreanExtended): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20833Codec extends SingleByteCoder {

    public CodePage20833Codec() {
        super(20833);
    }
}
