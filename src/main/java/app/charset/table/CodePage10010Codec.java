package app.charset.table;

/**
 * Code page 10010 (x-mac-romanian): the conversion is done by the Java charset named in its spec.
 */
public class CodePage10010Codec extends SingleByteCoder {

    public CodePage10010Codec() {
        super(10010);
    }
}
