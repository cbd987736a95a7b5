/*
 * Checks the buffered bytes against a single Trailer and, when they do not match, passes the call
 * to the next link in the chain; the link's own lexer is disposed along with the chain.
 */
package ILil.IL1Iii.IL1Iii.io.stream;

import config.node.ArrayParserContext;
import config.node.PdfObjectSource;
import app.codec.state.Trailer;
import app.bytes.util.ArgumentNullException;

/**
 * A chained reader that checks the current buffer against one token codec
 * and hands over to its successor when the codec does not match.
 */
final class LookaheadReader extends FilterBase
{
    private PdfLexer lexer;

    public LookaheadReader(PdfLexer reader, Trailer next) {
        super(next);

        if (reader == null)
            throw new ArgumentNullException("reader");

        this.lexer = reader;
    }

    @Override
    public final void dispose() {
        super.dispose();
        if (this.lexer != null) {
            this.lexer.dispose();
            this.lexer = null;
        }
    }

    @Override
    public final int readNext()
    {
        // Only a direct link peeks the 6 bytes; a non-direct link reads the same buffer through
        // its parent.
        if (isDirect())
            buffer = lexer.peekBytes(6);

        boolean checkExtra = getInput() instanceof ArrayParserContext || getInput() instanceof PdfObjectSource;

        if (checkExtra) {

            byte[] savedBuffer = getBuffer();

            // Before canHandle runs, the buffer is saved; it is restored if canHandle fails, so
            // the successor sees the same bytes.
            if (getInput().canHandle(lexer)) {
                return getInput().getCode();
            }
            setBuffer(savedBuffer);
        } else if (getInput().matches(getBuffer())) {
            return getInput().getCode();
        }

        // When nothing matches, the successor decides, and the end of the chain yields 0.
        if (getNext() != null) {
            return getNext().readNext();
        }

        return 0;
    }

}
