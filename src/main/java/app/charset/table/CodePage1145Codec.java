package app.charset.table;

/**
 * Code page 1145 (IBM01145): the conversion is done by the Java charset named in its spec.
 */
public class CodePage1145Codec extends SingleByteCoder {

    public CodePage1145Codec() {
        super(1145);
    }
}
