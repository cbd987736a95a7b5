package app.charset.table;

/**
 * Code page 852 (ibm852): the conversion is done by the Java charset named in its spec.
 */
public class CodePage852Codec extends SingleByteCoder {

    public CodePage852Codec() {
        super(852);
    }
}
