package app.charset.table;

/**
 * Code page 20002 (x-Chinese-Eten): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20002Codec extends SingleByteCoder {

    public CodePage20002Codec() {
        super(20002);
    }
}
