package app.charset.table;

/**
 * Code page 1142 (IBM01142): the conversion is done by the Java charset named in its spec.
 */
public class CodePage1142Codec extends SingleByteCoder {

    public CodePage1142Codec() {
        super(1142);
    }
}
