package app.file.stream;

import app.bytes.util.NotSupportedException;

/**
 * Stream that holds no state: writes are discarded and reads return nothing.
 * */
final class NullStream extends AsyncStream{


    /**
     * Initializes a new instance of the NullStream class.
     * */
    public NullStream()
    {
    }

    /**
     * Nothing to flush...
     * */
    @Override
    public final void flushBuffer(){}

    /**
     * Returns a value that indicates whether the current stream supports writing.
     * */
    @Override
    public final boolean canWrite(){return true;}

    /**
     * Discards the byte.
     * */
    @Override
    public final void writeByte( byte value ){}

    /**
     * Reports 0 bytes read for any request and leaves the buffer untouched. readByte instead
     * signals end of stream with -1.
     */
    @Override
    public final int readRaw( byte[] buffer, int index, int count ){return 0;}

    /**
     * Returns a value that indicates whether the current stream supports seeking.
     * */
    @Override
    public final boolean canSeek(){return true;}

    /**
     * Does nothing.
     * */
    @Override
    public final void setLength(long value){}

    /**
     * Returns a value that indicates whether the current stream supports reading.
     * */
    @Override
    public final boolean canRead(){return true;}

    /**
     * Always returns 0.
     * */
    @Override
    public final long getLength(){return 0;}

    /**
     * Returns 0. Does nothing
     * */
    @Override
    public final long seek(long offset, int origin){return 0;}

    /**
     * The bytes are discarded, so getLength and getPosition stay 0 after any write.
     */
    @Override
    public final void write( byte[] buffer, int offset, int count ){}

    /**
     * Throws NotSupportedException.
     * */
    @Override
    public final void setPosition(long value)
    {
        // Unlike seek, which accepts any offset and returns 0, this always throws.
        throw new NotSupportedException( "The NullStream does not support setPosition operation.");
    }

    /**
     * Returns 0. Does nothing else.
     * */
    @Override
    public final long getPosition(){return 0;}

    /**
     * Always returns -1, the end of the stream.
     * */
    @Override
    public final int readByte(){ return -1;}


}
