package app.charset.table;

/**
 * Code page 936 (gb2312): the conversion is done by the Java charset named in its spec.
 */
public class CodePage936Codec extends SingleByteCoder {

    public CodePage936Codec() {
        super(936);
    }
}
