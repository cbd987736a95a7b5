package app.charset.table;

/**
 * Code page 775 (ibm775): the conversion is done by the Java charset named in its spec.
 */
public class CodePage775Codec extends SingleByteCoder {

    public CodePage775Codec() {
        super(775);
    }
}
