package app.charset.table;

/**
 * Code page 29001 (x-Europa): the conversion is done by the Java charset named in its spec.
 */
public class CodePage29001Codec extends SingleByteCoder {

    public CodePage29001Codec() {
        super(29001);
    }
}
