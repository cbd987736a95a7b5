package app.charset.table;

/**
 * Code page 720 (DOS-720): the conversion is done by the Java charset named in its spec.
 */
public class CodePage720Codec extends SingleByteCoder {

    public CodePage720Codec() {
        super(720);
    }
}
