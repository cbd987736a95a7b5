package app.charset.table;

/**
 * Code page 708 (ASMO-708): the conversion is done by the Java charset named in its spec.
 */
public class CodePage708Codec extends SingleByteCoder {

    public CodePage708Codec() {
        super(708);
    }
}
