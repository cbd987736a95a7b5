package app.charset.table;

/**
 * Code page 864 (IBM864): the conversion is done by the Java charset named in its spec.
 */
public class CodePage864Codec extends SingleByteCoder {

    public CodePage864Codec() {
        super(864);
    }
}
