package app.charset.table;

/**
 * Code page 20261 (x-cp20261): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20261Codec extends SingleByteCoder {

    public CodePage20261Codec() {
        super(20261);
    }
}
