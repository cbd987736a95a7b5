package app.charset.table;

/**
 * Code page 20106 (x-IA5-German): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20106Codec extends SingleByteCoder {

    public CodePage20106Codec() {
        super(20106);
    }
}
