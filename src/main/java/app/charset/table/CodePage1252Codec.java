package app.charset.table;

/**
 * Code page 1252 (windows-1252): the conversion is done by the Java charset named in its spec.
 */
public class CodePage1252Codec extends SingleByteCoder {

    public CodePage1252Codec() {
        super(1252);
    }
}
