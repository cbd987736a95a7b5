package app.charset.table;

/**
 * Code page 10081 (x-mac-turkish): the conversion is done by the Java charset named in its spec.
 */
public class CodePage10081Codec extends SingleByteCoder {

    public CodePage10081Codec() {
        super(10081);
    }
}
