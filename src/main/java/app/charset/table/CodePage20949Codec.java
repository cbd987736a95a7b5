package app.charset.table;

/**
 * Code page 20949 (x-cp20949): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20949Codec extends SingleByteCoder {

    public CodePage20949Codec() {
        super(20949);
    }
}
