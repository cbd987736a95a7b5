package app.charset.table;

/**
 * Code page 1251 (windows-1251): the conversion is done by the Java charset named in its spec.
 */
public class CodePage1251Codec extends SingleByteCoder {

    public CodePage1251Codec() {
        super(1251);
    }
}
