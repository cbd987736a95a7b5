package app.charset.table;

/**
 * Code page 1143 (IBM01143): the conversion is done by the Java charset named in its spec.
 */
public class CodePage1143Codec extends SingleByteCoder {

    public CodePage1143Codec() {
        super(1143);
    }
}
