package app.charset.table;

/**
 * Code page 20105 (x-IA5): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20105Codec extends SingleByteCoder {

    public CodePage20105Codec() {
        super(20105);
    }
}
