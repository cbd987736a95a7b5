package app.charset.table;

/**
 * Code page 1250 (windows-1250): the conversion is done by the Java charset named in its spec.
 */
public class CodePage1250Codec extends SingleByteCoder {

    public CodePage1250Codec() {
        super(1250);
    }
}
