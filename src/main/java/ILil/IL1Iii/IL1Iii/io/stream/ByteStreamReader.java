/*
 * Wraps a stream in an ASCII binary reader and offers byte, character and string reads plus
 * lookahead. Lookahead methods read forward and then seek back by the count actually read, using
 * mode 1 as a move relative to the current position, so the position is unchanged afterwards.
 * Bytes become characters as unsigned values 0–255. The start position is captured once at
 * construction, and close releases the reader only when the source is owned.
 */
package ILil.IL1Iii.IL1Iii.io.stream;

import app.io.stream.FontTableReader;
import app.file.stream.AsyncStream;
import app.file.stream.BinaryReader;
import app.file.stream.EndOfStreamException;
import app.text.encoding.codecs.CodePageEncoding;

/**
 * Byte-level reading over an ASCII binary reader.
 */
class ByteStreamReader {

    private BinaryReader reader;
    private AsyncStream stream;
    private long startPosition;
    /**
     * When true, close closes the underlying reader; when false the stream is left open for its
     * owner.
     */
    private boolean ownsSource;   
    
    public ByteStreamReader(AsyncStream stream, boolean ownsSource){
        this.reader = new BinaryReader(stream, CodePageEncoding.getAscii());
        this.stream = this.reader.getStream();
        this.startPosition = this.stream.getPosition();
        this.ownsSource = ownsSource;
    }    
    
    /**
     * Returns the next byte without consuming it, or 0x7F at the end of the stream.
     */
    public byte nextByte() {
       try{
           byte data = readByte();
           // Steps back over the byte just read so the next read returns it again.
           this.seek(-1, 1);
           return data;
       }catch(EndOfStreamException eof){
    	   return (byte) 0x7F;
       }
    }
    
    public void seek(long pos, int mode){
        this.stream.seek(pos, mode);
    }

    public int readInto(byte[] buff, int pos, int length){
        int readed = this.reader.read(buff, pos, length);
        return readed;
    }

    public AsyncStream getInput() {
        return this.reader != null? this.reader.getStream() : null;
    }

    public boolean isEof() {
        return this.stream.getPosition() >= this.stream.getLength();
    }

    public boolean ownsSource() {
        return this.ownsSource;
    }    
    
    public byte[] readRawBytes(int length) {
        return this.reader.readBytes(length);
    }

    /**
     * Reads up to the given number of bytes as ASCII text without consuming them.
     */
    public String readString(int length){
        byte[] characters = new byte[length];
        int count = this.readInto(characters, 0, length);
        // Seeks back by the count actually read rather than by length, so a short read near the
        // end returns exactly to the original position; unfilled slots in the array stay zero.
        this.seek(-count, 1);
        return FontTableReader.toAsciiString(characters);
    }
    
    public long getStartPosition(){
        return this.startPosition;
    }

    public long getLength(){
        return this.stream.getLength();
    }  
    
    public void close() {
        // Nothing happens when the source is not owned or the stream can no longer be read, and
        // the reader reference is then kept.
        if(this.reader != null && this.reader.getStream() != null && this.reader.getStream().canRead() && this.ownsSource){
            try { 
                this.reader.close();
            } catch (Throwable exception) {
            }finally{
                // Clearing the reference makes a second close do nothing, because the null check
                // above then fails.
                this.reader = null;
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }    

    public long getPosition() {
        return this.stream.getPosition();
    }

    /**
     * Reads up to the given number of bytes without consuming them.
     */
    public byte[] peekBytes(int length){
        byte[] buff = new byte[length];        
        int count = this.readInto(buff, 0, length);
        this.seek(-count, 1);
        return buff;
    }

    public int readChars(char[] chars, int start, int count){
        // Sized start + count so bytes land at the same offsets as in chars; for start 2 and count
        // 3, bytes fill buffer[2..4] and are copied to chars[2..4].
        byte[] buffer = new byte[start + count];
        int readed = this.readInto(buffer, start, count);
        for(int i = 0; i < readed; i++) {
            byte bt = buffer[i + start]; 
            chars[i + start] = (char)(bt & 0xFF);
        }        
        return readed;
    }
    
    /**
     * Returns the next character without consuming it, or Character.MAX_VALUE at the end of the stream.
     */
    public char peek(){
        try {
            // Masking with 0xFF keeps bytes above 127 as 128–255 instead of a sign-extended high
            // char.
            char data = (char) (readByte() & 0xFF);
            this.seek(-1, 1);
            return data;
        } catch(EndOfStreamException eof){            
            return Character.MAX_VALUE;
        }
    }    
    
    public byte readByte(){
        return this.reader.readByte();
    }    
    
    public char readChar(){
        return (char) (readByte() & 0xFF);
    } 
    
}
