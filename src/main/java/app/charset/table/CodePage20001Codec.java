package app.charset.table;

/**
 * Code page 20001 (x-cp20001): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20001Codec extends SingleByteCoder {

    public CodePage20001Codec() {
        super(20001);
    }
}
