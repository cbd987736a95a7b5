package app.charset.table;

/**
 * Code page 50227 (x-cp50227): the conversion is done by the Java charset named in its spec.
 */
public class CodePage50227Codec extends SingleByteCoder {

    public CodePage50227Codec() {
        super(50227);
    }
}
