package app.charset.table;

/**
 * Code page 20269 (x-cp20269): the conversion is done by the Java charset named in its spec.
 */
public class CodePage20269Codec extends SingleByteCoder {

    public CodePage20269Codec() {
        super(20269);
    }
}
