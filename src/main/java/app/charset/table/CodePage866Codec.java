package app.charset.table;

/**
 * Code page 866 (cp866): the conversion is done by the Java charset named in its spec.
 */
public class CodePage866Codec extends SingleByteCoder {

    public CodePage866Codec() {
        super(866);
    }
}
