package app.charset.table;

/**
 * Code page 850 (ibm850): the conversion is done by the Java charset named in its spec.
 */
public class CodePage850Codec extends SingleByteCoder {

    public CodePage850Codec() {
        super(850);
    }
}
