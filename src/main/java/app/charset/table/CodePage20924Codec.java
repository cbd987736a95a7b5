package app.charset.table;

/**
 * Code page 20924 (IBM00924): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20924Codec extends SingleByteCoder {

    public CodePage20924Codec() {
        super(20924);
    }
}
