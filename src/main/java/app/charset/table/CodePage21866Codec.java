package app.charset.table;

/**
 * Code page 21866 (koi8-u): the conversion is done by the Java charset named in its spec.
 */
public class CodePage21866Codec extends SingleByteCoder {

    public CodePage21866Codec() {
        super(21866);
    }
}
