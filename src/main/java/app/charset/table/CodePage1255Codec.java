package app.charset.table;

/**
 * Code page 1255 (windows-1255): the conversion is done by the Java charset named in its spec.
 */
public class CodePage1255Codec extends SingleByteCoder {

    public CodePage1255Codec() {
        super(1255);
    }
}
