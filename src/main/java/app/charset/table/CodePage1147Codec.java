package app.charset.table;

/**
 * Code page 1147 (IBM01147): the conversion is done by the Java charset named in its spec.
 */
public class CodePage1147Codec extends SingleByteCoder {

    public CodePage1147Codec() {
        super(1147);
    }
}
