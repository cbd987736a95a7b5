package app.charset.table;

/**
 * Code page 1149 (IBM01149, EBCDIC Icelandic with the euro sign): the conversion is done by the
 * Java charset named in its spec.
 */
public class NullArgumentException extends SingleByteCoder {

    public NullArgumentException() {
        super(1149);
    }
}
