package app.charset.table;

/**
 * Code page 10008 (x-mac-chinesesimp): the conversion is done by the Java charset named in its spec.
 */
public class CodePage10008Codec extends SingleByteCoder {

    public CodePage10008Codec() {
        super(10008);
    }
}
