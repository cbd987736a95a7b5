package app.charset.table;

/**
 * Code page 51949 (euc-kr): the conversion is done by the Java charset named in its spec.
 */
public class CodePage51949Codec extends SingleByteCoder {

    public CodePage51949Codec() {
        super(51949);
    }
}
