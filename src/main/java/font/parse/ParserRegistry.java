/*
 * Process-wide singleton, created in the static initializer, that owns an encoding state holder, a
 * table registry and a marker handler; only the encoding holder has a getter.
 */
package font.parse;

final class ParserRegistry {
    private static ParserRegistry  INSTANCE;

    private ParseStateHolder  encodings;
    private TableRegistry  tables;
    private FontMarker handlers;

    static{
        INSTANCE = new ParserRegistry();
    }

    private ParserRegistry( ) {
        super();
        encodings = new ParseStateHolder();
        tables = new TableRegistry();
        handlers = new DefaultFontMarker ();
    }
    public static ParserRegistry  getInstance( ) {
        return INSTANCE;
    }
    public final ParseStateHolder getEncodings() {
        return encodings;
    }

}
