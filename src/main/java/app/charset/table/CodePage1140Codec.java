package app.charset.table;

/**
 * Code page 1140 (IBM01140): the conversion is done by the Java charset named in its spec.
 */
public class CodePage1140Codec extends SingleByteCoder {

    public CodePage1140Codec() {
        super(1140);
    }
}
