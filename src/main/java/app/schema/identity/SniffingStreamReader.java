/*
 * Reads characters from an AsyncStream through an EncodingSniffingReader, using its decoder or
 * else its UTF-8 decoder. Reads pass through the base reader, and an ArgumentRangeException is
 * rethrown as DomException. Disposal also closes the underlying stream.
 */
package app.schema.identity;

import app.bytes.util.ArgumentRangeException;
import app.file.stream.AsyncStream;

final class SniffingStreamReader extends DecodingReaderBase
{
    private EncodingSniffingReader source;

    static
    {
        new DomException("invalid data.");
    }

    public SniffingStreamReader(AsyncStream stream)
    {
        this(new EncodingSniffingReader(stream));
    }

    private SniffingStreamReader(EncodingSniffingReader reader)
    {
        // The private constructor lets one sniffing reader supply the decoder to super and also be
        // kept in source.
        super(reader, reader.getDecoder() != null ? reader.getDecoder() : EncodingSniffingReader.utf8Decoder);
        this.source = reader;
    }

    @Override
    protected final void finishOnEnd(boolean disposing)
    {
        super.finishOnEnd(disposing);
        // Only a disposing finish closes the source stream; a non-disposing one leaves it open.
        if (disposing)
        {
            closeSource();
        }
    }

    @Override
    public final void closeSource()
    {
        source.closeStream();
    }

    @Override
    public final int read(char[] buffer, int index, int count)
    {
        try
        {
            return super.read(buffer, index, count);
        }
        catch (ArgumentRangeException ex)
        {
            throw new DomException("Invalid data", ex);
        }
    }
}
