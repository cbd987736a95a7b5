package app.charset.table;

/**
 * Code page 1144 (IBM01144): the conversion is done by the Java charset named in its spec.
 */
public class CodePage1144Codec extends SingleByteCoder {

    public CodePage1144Codec() {
        super(1144);
    }
}
