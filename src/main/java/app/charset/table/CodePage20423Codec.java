package app.charset.table;

/**
 * Code page 20423 (IBM423): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20423Codec extends SingleByteCoder {

    public CodePage20423Codec() {
        super(20423);
    }
}
