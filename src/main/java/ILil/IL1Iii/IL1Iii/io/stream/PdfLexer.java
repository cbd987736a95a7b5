package ILil.IL1Iii.IL1Iii.io.stream;

import config.node.ObjectSource;
import config.node.PdfObject;
import app.codec.state.TokenStack;
import app.bytes.util.Disposable2;
import app.file.stream.AsyncStream;

/**
 * Describes the lexical analyser
 * and object parser.
 */
public interface PdfLexer extends PdfStream, Disposable2
{
    PdfObject parseObject(ObjectSource objectSource);

    @Override
    TokenStack getContext();

    String resolveName(String[] ancestor, String[] source, boolean to);

    int readInto(byte[] outBytes, int start, int len);

    byte readByte();

    String readKeyword();

    int readChars(char[] outChars, int i, int offset);

    String readString(int length);

    void reset();

    void skipWhitespace();

    /**
     * Gets the {@link AsyncStream} source of the lexer.
     *
     * @return An {@link AsyncStream} that represents the underlying source.
     */
    AsyncStream getInput();

    boolean isEof();

    long getLength();

    /**
     * The filter that reads from this stream; it is disposable, so it may hold resources of its
     * own.
     */
    StreamFilter getFilter();

    /**
     * FilterChain requests 10 or 6 bytes and always indexes the first one, so the result needs at
     * least one byte.
     */
    byte[] peekBytes(int count);

    void skipComment();

    char readChar();

    /**
     * Both readByte and nextByte return the same byte type, so a change to one's position handling
     * is not reflected in the other.
     */
    byte nextByte();

    char peek();

}
