package app.charset.table;

/**
 * Code page 1253 (windows-1253): the conversion is done by the Java charset named in its spec.
 */
public class CodePage1253Codec extends SingleByteCoder {

    public CodePage1253Codec() {
        super(1253);
    }
}
