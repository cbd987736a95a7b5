package ILil.IL1Iii.IL1Iii.io.stream;

import app.codec.state.TokenStack;

public interface PdfStream
{
    /**
     * Moves the position by offset relative to origin.
     */
    void seek(long offset, int origin);

    void close();

    /**
     * Gets a value indicating whether the stream is the owner of its underlying input.
     */
    boolean ownsSource();

    long getPosition();

    /**
     * Gets the context of the stream.
     */
    TokenStack getContext();

}
