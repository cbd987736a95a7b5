package app.charset.table;

/**
 * Code page 20107 (x-IA5-Swedish): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20107Codec extends SingleByteCoder {

    public CodePage20107Codec() {
        super(20107);
    }
}
