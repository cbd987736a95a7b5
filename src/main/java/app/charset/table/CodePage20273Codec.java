package app.charset.table;

/**
 * Code page 20273 (IBM273): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20273Codec extends SingleByteCoder {

    public CodePage20273Codec() {
        super(20273);
    }
}
