package app.charset.table;

/**
 * Code page 20108 (x-IA5-Norwegian): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20108Codec extends SingleByteCoder {

    public CodePage20108Codec() {
        super(20108);
    }
}
