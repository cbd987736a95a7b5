package app.charset.table;

/**
 * Code page 10017 (x-mac-ukrainian): the conversion is done by the Java charset named in its spec.
 */
public class CodePage10017Codec extends SingleByteCoder {

    public CodePage10017Codec() {
        super(10017);
    }
}
