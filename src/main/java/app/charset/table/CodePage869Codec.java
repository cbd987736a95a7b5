package app.charset.table;

/**
 * Code page 869 (ibm869): the conversion is done by the Java charset named in its spec.
 */
public class CodePage869Codec extends SingleByteCoder {

    public CodePage869Codec() {
        super(869);
    }
}
