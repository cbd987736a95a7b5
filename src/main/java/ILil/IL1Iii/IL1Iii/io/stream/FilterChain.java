/*
 * Picks the token object for the bytes at the lexer's current position. The constructor builds one
 * token object per kind through ObjectFactory and a table from a first byte to an ordered list of
 * candidate tokens; the filter flag shortens some lists. tokenize() peeks 10 bytes and returns the
 * parsed result of the first candidate whose parseFrame succeeds. readNext() peeks 6 bytes and
 * returns the code of the first candidate that accepts them, or 0. dispose() releases the lexer
 * when it owns its source and clears the token objects and table.
 */
package ILil.IL1Iii.IL1Iii.io.stream;

import config.node.ArrayParserContext;
import config.node.ObjectSource;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import config.node.PdfStreamObject;
import app.codec.state.Trailer;
import app.bytes.util.ArgumentNullException;
import app.dictionary.HashDictionary;
import app.util.hash.Box;
import app.util.hash.ValueConverter;
import solvalin.lib.engine.model.factory.ObjectFactory;

/**
 * A concrete implementation of the lookahead reader.
 * <p>
 * This class retrieves the token object for the buffered
 * data by looking up the candidate tokens for its first byte.
 */
public class FilterChain implements StreamFilter
{

    private byte[] buffer;
    private PdfLexer lexer;
    private PdfObject nullToken;
    private PdfObject numberToken;
    private PdfObject slashToken;
    private PdfObject nameToken;
    private PdfObject stringToken;
    private PdfObject arrayToken;
    private PdfObject dictionaryToken;
    private PdfObject hexToken;
    private PdfObject commentToken;
    private PdfObject versionToken;
    private PdfObject eofToken;
    private PdfObject streamToken;
    /**
     * Keys are the first peeked byte; each value lists candidates in the order they are tried, and
     * several keys share one array.
     */
    private HashDictionary<Byte, PdfObject[]> tokenTable;

    /**
     * The reader must not be null; proc is passed only to the token objects created through
     * createByType.
     */
    public FilterChain(PdfLexer reader, ObjectSource proc, boolean filter) {
        if (reader == null) {
            throw new ArgumentNullException("reader");
        }
        lexer = reader;
        nullToken = ObjectFactory.createObjectOfType(5);
        numberToken = ObjectFactory.createByType(2, proc);
        slashToken = ObjectFactory.createObjectOfType(3);
        nameToken = ObjectFactory.createByType(6, proc);
        stringToken = ObjectFactory.createByType(9, proc);
        arrayToken = ObjectFactory.createByType(8, proc);
        dictionaryToken = ObjectFactory.createObjectOfType(10);
        hexToken = ObjectFactory.createByType(7, proc);
        commentToken = ObjectFactory.createByType(11, proc);
        versionToken = ObjectFactory.createByType(12, "PDF-1.0");
        eofToken = ObjectFactory.createObjectOfType(4);
        streamToken = ObjectFactory.createObjectOfType(1);
        tokenTable = new HashDictionary<>();

        // Links one LookaheadReader per token object, in field order. The chain calls run
        // innermost first, so every reader after the first becomes non-direct and reaches the
        // buffer through its parent links.
        new LookaheadReader(reader,
                        ValueConverter.checkedCast(nullToken, Trailer.class))
                .chain(new LookaheadReader(reader,
                        ValueConverter.checkedCast(numberToken, Trailer.class))
                        .chain(new LookaheadReader(reader,
                                ValueConverter.checkedCast(slashToken, Trailer.class))
                                .chain(new LookaheadReader(reader,
                                        ValueConverter.checkedCast(nameToken, Trailer.class))
                                        .chain(new LookaheadReader(reader,
                                                ValueConverter.checkedCast(stringToken, Trailer.class))
                                                .chain(new LookaheadReader(reader,
                                                        ValueConverter.checkedCast(arrayToken, Trailer.class))
                                                        .chain(new LookaheadReader(reader,
                                                                ValueConverter.checkedCast(dictionaryToken, Trailer.class))
                                                                .chain(new LookaheadReader(reader,
                                                                        ValueConverter.checkedCast(hexToken, Trailer.class))
                                                                        .chain(new LookaheadReader(reader,
                                                                                ValueConverter.checkedCast(commentToken, Trailer.class))
                                                                                .chain(new LookaheadReader(reader,
                                                                                        ValueConverter.checkedCast(versionToken, Trailer.class))
                                                                                        .chain(new LookaheadReader(reader,
                                                                                                ValueConverter.checkedCast(eofToken, Trailer.class))
                                                                                                .chain(new LookaheadReader(reader,
                                                                                                        ValueConverter.checkedCast(streamToken, Trailer.class)))))))))))));

        PdfObject[] trueItems = new PdfObject[]{nullToken};
        PdfObject[] falseItems = new PdfObject[]{nullToken};
        PdfObject[] slashItems = new PdfObject[]{slashToken};
        // Example: for a buffer starting with '<' and filter false, numberToken, stringToken and
        // hexToken are tried in that order; with filter true, stringToken is left out.
        PdfObject[] bracketItems = (!filter) ? new PdfObject[]{numberToken, stringToken, hexToken} : new PdfObject[]{numberToken, hexToken};
        PdfObject[] parenItems = new PdfObject[]{numberToken};
        PdfObject[] crossItems = new PdfObject[]{nameToken};
        PdfObject[] rightItems = new PdfObject[]{stringToken};
        PdfObject[] percentItems = (!filter) ? new PdfObject[]{commentToken, versionToken, eofToken} : new PdfObject[]{eofToken};
        PdfObject[] streamItems = new PdfObject[]{streamToken};
        PdfObject[] numberItems = (!filter) ? new PdfObject[]{arrayToken, dictionaryToken} : new PdfObject[]{dictionaryToken};
        PdfObject[] signItems = new PdfObject[]{dictionaryToken};

        tokenTable.add((byte) 't', trueItems);
        tokenTable.add((byte) 'f', falseItems);
        tokenTable.add((byte) '/', slashItems);
        tokenTable.add((byte) '<', bracketItems);
        tokenTable.add((byte) '(', parenItems);
        tokenTable.add((byte) '[', crossItems);
        tokenTable.add((byte) 's', rightItems);
        tokenTable.add((byte) '%', percentItems);
        tokenTable.add((byte) 'n', streamItems);
        // The ten digits and '-' all map to this one array instance, while '+' and '.' use
        // signItems.
        tokenTable.add((byte) '0', numberItems);
        tokenTable.add((byte) '1', numberItems);
        tokenTable.add((byte) '2', numberItems);
        tokenTable.add((byte) '3', numberItems);
        tokenTable.add((byte) '4', numberItems);
        tokenTable.add((byte) '5', numberItems);
        tokenTable.add((byte) '6', numberItems);
        tokenTable.add((byte) '7', numberItems);
        tokenTable.add((byte) '8', numberItems);
        tokenTable.add((byte) '9', numberItems);
        tokenTable.add((byte) '-', numberItems);
        tokenTable.add((byte) '+', signItems);
        tokenTable.add((byte) '.', signItems);
    }

    public PdfObject tokenize() {
        // buffer[0] is read without a length check below, so peekBytes must return at least one
        // byte.
        buffer = lexer.peekBytes(10);

        // single-element array used as an out parameter
        PdfObject[][] found = {null};
        new Box<>(null);

        // tryGetValue fills found[0]; a first byte with no entry makes it return false, and the
        // method then returns null.
        boolean hasItems = tokenTable.tryGetValue(buffer[0], found);
        PdfObject[] items = found[0];

        if (hasItems && items != null) {
            for (int i = 0; i < items.length; i++) {
                Trailer tokenObject = (Trailer) items[i];
                // The buffer is saved before each attempt and restored after a failure, so every
                // candidate starts from the same buffer.
                byte[] savedBuffer = getBuffer();
                PdfObject[] tree = {null};
                boolean result = tokenObject.parseFrame(buffer, lexer, tree);
                PdfObject token = tree[0];
                // The first candidate whose parseFrame returns true wins, and its result comes
                // back through tree[0].
                if (result) {
                    return token;
                }
                setBuffer(savedBuffer);
            }
        }
        // Null means no table entry for the first byte or no candidate that parsed.
        return null;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    @Override
    public void dispose() {
        // The lexer is disposed only when it has an input and owns its source; otherwise it stays
        // set and receives skipWhitespace at the end.
        if (this.lexer != null) {
            if (this.lexer.getInput() != null && this.lexer.ownsSource()) {
                this.lexer.dispose();
                this.lexer = null;
            }
        }

        if (this.buffer != null) {
            buffer = null;
        }

        // stringToken has to be viewed as a PdfStreamObject and released before the fields below
        // are cleared.
        ValueConverter.checkedCast(stringToken, PdfStreamObject.class).releaseStream();
        if (stringToken != null) {
            stringToken = null;
        }

        nullToken = null;
        numberToken = null;
        slashToken = null;
        nameToken = null;
        stringToken = null;
        arrayToken = null;
        dictionaryToken = null;
        hexToken = null;
        commentToken = null;
        versionToken = null;
        eofToken = null;
        streamToken = null;

        tokenTable = null;

        if (lexer != null) {
            lexer.skipWhitespace();
        }
        lexer = null;
    }

    @Override
    public byte[] getBuffer() {
        return buffer;
    }

    @Override
    public int readNext()
    {
        // Storing the peek in buffer lets getBuffer in the loop and the restores after a failed
        // canHandle refer to these same 6 bytes.
        byte[] peeked = buffer = lexer.peekBytes(6);

        // single-element array used as an out parameter
        PdfObject[][] found = {null};

        boolean hasItems = tokenTable.tryGetValue(peeked[0], found);
        PdfObject[] tokens = found[0];

        if (hasItems) {

            for (int i = 0; i < tokens.length; i++) {

                Trailer frameObject = (Trailer) tokens[i];

                // ArrayParserContext and PdfObjectSource candidates are tested against the lexer
                // through canHandle; all others are tested through matches on the peeked bytes.
                boolean checkExtra = frameObject instanceof ArrayParserContext || frameObject instanceof PdfObjectSource;

                if (checkExtra) {

                    byte[] savedBuffer = getBuffer();

                    if (frameObject.canHandle(lexer)) {
                        return frameObject.getCode();
                    }

                    setBuffer(savedBuffer);
                } else if (frameObject.matches(getBuffer())) {
                    return frameObject.getCode();
                }
            }

        }

        // 0 means no table entry for the first byte or no candidate that accepted it.
        return 0;
    }
}
