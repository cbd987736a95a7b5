package app.file.stream;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.ObjectDisposedException;
import app.bytes.util.Provider;
import app.text.encoding.codecs.CodePageEncoding;
import app.text.encoding.codecs.StrBuilder;

/**
 * StringWriter, i.e. a TextWriter connected
 * to an in-memory StrBuilder
 * */
public class StringBuilderWriter extends TextWriter{

    // Used to do ensure Write or other methods
    // cannot be called after writer closed
    private boolean closed;

    // Backing store for this stream.
    private StrBuilder buffer2;

    // Constructs a new StringWriter backed by a new, empty StrBuilder.
    public StringBuilderWriter()
    {
        this(new StrBuilder());
    }

    // Constructs a new StringWriter backed by the given StrBuilder.
    public StringBuilderWriter( StrBuilder sb )
    {
       this( sb, null);
    }

    /**
     * Both shorter constructors end here. The builder is required, the provider may be null, and
     * the provider is stored as the writer's sink.
     */
    public StringBuilderWriter( StrBuilder sb, Provider provider)
    {
        if( sb == null )
            throw new ArgumentNullException( "sb");
        // The builder is kept, not copied, so text written here shows up in the caller's
        // StrBuilder, and getBuffer returns that same object.
        buffer2 = sb;
        sink = provider;
    }


    /**
     * Closes this stream and releases any resources associated with the
     * stream.
     * */
    @Override
    public void finish()
    {
        // releaseWriter already sets closed. After finish, every write method throws, while
        // toString and getBuffer have no closed check and keep working.
        releaseWriter( true );
        closed = true;
    }

    /**
     * Gets the underlying StringBuilder.
     * */
    public StrBuilder getBuffer(){return buffer2;}

    /**
     * Releases the writer and marks it as closed.
     * */
    @Override
    protected final void releaseWriter( boolean release )
    {
       super.releaseWriter(release);
       closed = true;
    }

    /**
     * Writes a string to the buffer.
     * */
    @Override
    public void writeString( String value )
    {
        if( closed )
            throw new ObjectDisposedException( "StringReader", "Cannot write to a closed StringWriter" );

        buffer2.appendString(value);
    }

    /**
     * Writes a range of a character buffer to this StringWriter.
     * */
    @Override
    public void writeChars( char[] buffer, int index, int count )
    {
        if( closed )
            throw new ObjectDisposedException( "StringReader", "Cannot write to a closed StringWriter" );
        if( buffer == null )
            throw new ArgumentNullException( "buffer" );
        if( index < 0 )
            throw new ArgumentOutOfRangeException( "index", "< 0" );
        if( count < 0 )
            throw new ArgumentOutOfRangeException( "count", "< 0" );
        // Written as a subtraction so a large index plus count cannot overflow int; with both
        // non-negative, buffer.length - count stays in range. For length 6, index 3, count 5: 3 >
        // 1, so it throws.
        if( index > buffer.length - count )
            throw new ArgumentRangeException( "index + count > buffer.Length" );

        buffer2.appendCharRange(buffer, index, count);
    }

    /**
     * Returns the encoding of this writer, which is always Unicode.
     * */
    @Override
    public CodePageEncoding getResult()
    {
        // Fixed value, independent of anything written to the buffer.
        return CodePageEncoding.getUnicode();
    }


    /**
     * Writes a character to the text string.
     * */
    @Override
    public void writeChar(char value)
    {
        if( closed )
            throw new ObjectDisposedException( "StringReader", "Cannot write to a closed StringWriter" );

        buffer2.appendChar(value);
    }

    /**
     * Returns a string containing the characters written to
     * the current StringWriter so far.
     * */
    @Override
    public String toString(){return buffer2.toString();}
}
