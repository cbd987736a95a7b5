package app.charset.table;

/**
 * Code page 10007 (x-mac-cyrillic): the conversion is done by the Java charset named in its spec.
 */
public class CodePage10007Codec extends SingleByteCoder {

    public CodePage10007Codec() {
        super(10007);
    }
}
