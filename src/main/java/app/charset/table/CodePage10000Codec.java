package app.charset.table;

/**
 * Code page 10000 (macintosh): the conversion is done by the Java charset named in its spec.
 */
public class CodePage10000Codec extends SingleByteCoder {

    public CodePage10000Codec() {
        super(10000);
    }
}
