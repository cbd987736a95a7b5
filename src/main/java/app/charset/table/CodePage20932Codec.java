package app.charset.table;

/**
 * Code page 20932 (EUC-JP): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20932Codec extends SingleByteCoder {

    public CodePage20932Codec() {
        super(20932);
    }
}
