package app.charset.table;

/**
 * Code page 865 (IBM865): the conversion is done by the Java charset named in its spec.
 */
public class CodePage865Codec extends SingleByteCoder {

    public CodePage865Codec() {
        super(865);
    }
}
