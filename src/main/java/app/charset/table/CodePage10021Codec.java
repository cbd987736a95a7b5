package app.charset.table;

/**
 * Code page 10021 (x-mac-thai): the conversion is done by the Java charset named in its spec.
 */
public class CodePage10021Codec extends SingleByteCoder {

    public CodePage10021Codec() {
        super(10021);
    }
}
