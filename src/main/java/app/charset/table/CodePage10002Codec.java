package app.charset.table;

/**
 * Code page 10002 (x-mac-chinesetrad): the conversion is done by the Java charset named in its spec.
 */
public class CodePage10002Codec extends SingleByteCoder {

    public CodePage10002Codec() {
        super(10002);
    }
}
