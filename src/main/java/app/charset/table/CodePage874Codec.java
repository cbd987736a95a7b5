package app.charset.table;

/**
 * Code page 874 (windows-874): the conversion is done by the Java charset named in its spec.
 */
public class CodePage874Codec extends SingleByteCoder {

    public CodePage874Codec() {
        super(874);
    }
}
