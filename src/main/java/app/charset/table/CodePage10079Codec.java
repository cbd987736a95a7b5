package app.charset.table;

/**
 * Code page 10079 (x-mac-icelandic): the conversion is done by the Java charset named in its spec.
 */
public class CodePage10079Codec extends SingleByteCoder {

    public CodePage10079Codec() {
        super(10079);
    }
}
