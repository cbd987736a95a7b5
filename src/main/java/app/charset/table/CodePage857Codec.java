package app.charset.table;

/**
 * Code page 857 (ibm857): the conversion is done by the Java charset named in its spec.
 */
public class CodePage857Codec extends SingleByteCoder {

    public CodePage857Codec() {
        super(857);
    }
}
