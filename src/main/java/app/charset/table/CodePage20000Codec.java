package app.charset.table;

/**
 * Code page 20000 (x-Chinese-CNS): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20000Codec extends SingleByteCoder {

    public CodePage20000Codec() {
        super(20000);
    }
}
