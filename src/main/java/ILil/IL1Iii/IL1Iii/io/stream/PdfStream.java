package ILil.IL1Iii.IL1Iii.io.stream;

import app.codec.state.TokenStack;

public interface PdfStream
{
    /**
     * Moves the position by offset relative to origin.
     */
    void seek(long offset, int origin);

    void close();

    boolean isEof();

    long getLength();

    /**
     * Gets a value indicating whether the stream is the owner of its underlying input.
     */
    boolean ownsSource();

    /**
     * The filter that reads from this stream; it is disposable, so it may hold resources of its
     * own.
     */
    StreamFilter getFilter();

    long getPosition();

    /**
     * Gets the context of the stream.
     */
    TokenStack getContext();

}
