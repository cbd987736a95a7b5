package app.charset.table;

/**
 * Code page 949 (ks_c_5601-1987): the conversion is done by the Java charset named in its spec.
 */
public class CodePage949Codec extends SingleByteCoder {

    public CodePage949Codec() {
        super(949);
    }
}
