/*
 * Writes byte arrays, single bytes, characters and strings through a binary writer while
 * remembering the last byte written, which peekByte returns. Seeking and closing reset that byte
 * to 0, so after either call peekByte no longer reflects stream content. Closing flushes the
 * writer and closes it only when ownsSource reports true. As a cache listener, onClose reports the
 * bytes counted since the last mark to a shared statistics counter and then resets the mark, while
 * onFlush does nothing.
 */
package ILil.IL1Iii.IL1Iii.io.stream;

import pdf.annotation.BridgeUtils;
import app.io.stream.FontTableReader;
import app.codec.state.TokenStack;
import app.doc.engine.pdf.stats.CacheListener;
import app.doc.engine.pdf.stats.CountingStream;
import app.doc.engine.pdf.stats.StatsCounter;
import app.util.hash.ValueConverter;
import app.file.stream.AsyncStream;
import app.file.stream.BinaryWriter;
import solvalin.lib.engine.model.factory.ObjectFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes raw bytes to an underlying stream and remembers the last byte written.
 */
public class ChunkedWriter implements PdfWriter, CacheListener{

    private static final Logger log = Logger.getLogger(ChunkedWriter.class.getName());
    
    static {
        // Messages from this logger are not passed to parent handlers, so they reach only handlers
        // attached to it directly.
        log.setUseParentHandlers(false);
    }
    
    private BinaryWriter writer;
    private boolean owned;
    private TokenStack context;
    /**
     * Last byte handed to a write call; 0 after construction, seek or close.
     */
    private byte lastByte2;
    private CountingStream counter;

    public ChunkedWriter(AsyncStream stream){
       this.writer = new BinaryWriter(stream);
       if(stream.equals(this)) {
           this.counter = ValueConverter.checkedCast(stream, CountingStream.class);
       }  
       this.context = ObjectFactory.createRootNode();
    }    

    @Override
    public void seek(long position, int origin) {
        // Cleared because after a move it no longer describes the byte just before the write
        // position.
        this.lastByte2 = 0;
        this.writer.seek((int) position, origin);
    }

    @Override
    public boolean ownsSource() {
        return this.owned;
    }

    @Override
    public void onFlush() {
        
    }

    @Override
    public void writeString(String value){
        write(FontTableReader.toBytes(value));
    }

    public void writeByte(byte val){
        write(new byte[] {val});
    }

    @Override
    public byte peekByte() {
        return this.lastByte2;
    }
    
    @Override
    public void close(){
         try {
             this.lastByte2 = 0;
             if(this.writer != null && this.writer.getStream() != null && this.writer.getStream().canWrite()){
                 this.writer.flush();
                 // The underlying writer is closed only when ownsSource reports true; otherwise it is
                 // only flushed and stays open for its owner.
                 if (this.ownsSource()) {
                     this.writer.close();
                 }
            }
        } catch (java.lang.Exception ex) {
            log.log(Level.INFO, "Exception occur", ex);
        }
    }

    @Override
    public void dispose() {
        this.close();
    }

    @Override
    public TokenStack getContext() {
        return this.context;
    }

    @Override
    public long getPosition() {
        return this.writer.getStream().getPosition();
    }

    @Override
    public void writeChar(char val) {
        // The cast keeps only the low 8 bits, so 'é' (233) is written as the single byte 233 and
        // characters above 255 lose their high byte.
        writeByte((byte) val);
    }

    /**
     * Reports the volume counted since the last mark, in megabytes and in bytes, and resets the mark.
     */
    @Override
    public void onClose() {
          long length = this.counter.getMaxPosition() - this.counter.getMarkedCount();
          // Dividing by 1,048,576 turns 3,145,728 counted bytes into 3.0; any positive span passes
          // the check, even a fraction of a megabyte.
          double mbs = (length) / (1024d * 1024);
          if (mbs > 0) {
              StatsCounter.getInstance().addValue(mbs);
              long bytes = this.counter.getMaxPosition() - this.counter.getMarkedCount();
              int bt = BridgeUtils.hashLong(bytes);
              if (bt > 0) {
                  StatsCounter.getInstance().addBytes(bt, true);
              }
              // The mark is reset only inside this branch, so a zero or negative span leaves it in
              // place for the next report.
              this.counter.resetMark();
          }
      }

    @Override
    public void write(byte[] buffer) {
        // Null or empty buffers are ignored and leave the remembered byte unchanged.
        if (buffer != null && buffer.length > 0) {
            this.lastByte2 = buffer[buffer.length - 1];
            this.writer.writeBytes(buffer);
        }
    }
    
    @Override
    public void write(byte[] bytes, int offset, int count){
        // Records the final byte of the range offset..offset+count-1, not the final byte of the
        // array.
        this.lastByte2 = bytes[offset + count - 1];
        this.writer.write(bytes, offset, count);
    }

}
