package app.charset.table;

/**
 * Code page 57002 (x-iscii-de): the conversion is done by the Java charset named in its spec.
 */
public class CodePage57002Codec extends SingleByteCoder {

    public CodePage57002Codec() {
        super(57002);
    }
}
