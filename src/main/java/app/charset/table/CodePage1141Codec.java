package app.charset.table;

/**
 * Code page 1141 (IBM01141): the conversion is done by the Java charset named in its spec.
 */
public class CodePage1141Codec extends SingleByteCoder {

    public CodePage1141Codec() {
        super(1141);
    }
}
