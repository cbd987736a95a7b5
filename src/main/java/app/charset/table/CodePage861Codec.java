package app.charset.table;

/**
 * Code page 861 (ibm861): the conversion is done by the Java charset named in its spec.
 */
public class CodePage861Codec extends SingleByteCoder {

    public CodePage861Codec() {
        super(861);
    }
}
