package app.charset.table;

/**
 * Code page 932 (shift_jis): the conversion is done by the Java charset named in its spec.
 */
public class CodePage932Codec extends SingleByteCoder {

    public CodePage932Codec() {
        super(932);
    }
}
