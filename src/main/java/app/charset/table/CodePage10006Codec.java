package app.charset.table;

/**
 * Code page 10006 (x-mac-greek): the conversion is done by the Java charset named in its spec.
 */
public class CodePage10006Codec extends SingleByteCoder {

    public CodePage10006Codec() {
        super(10006);
    }
}
