package app.charset.table;

/**
 * Code page 862 (DOS-862): the conversion is done by the Java charset named in its spec.
 */
public class CodePage862Codec extends SingleByteCoder {

    public CodePage862Codec() {
        super(862);
    }
}
