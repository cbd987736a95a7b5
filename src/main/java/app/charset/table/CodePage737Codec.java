package app.charset.table;

/**
 * Code page 737 (ibm737): the conversion is done by the Java charset named in its spec.
 */
public class CodePage737Codec extends SingleByteCoder {

    public CodePage737Codec() {
        super(737);
    }
}
