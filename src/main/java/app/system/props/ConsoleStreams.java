/*
 * Sends two print streams to ReflectLog.debug a line at a time. Each PrintStream writes into a
 * TerminatorStream, which buffers bytes until the platform newline sequence completes and only
 * then drains the buffer into a SinkOutputStream that logs it. Flush calls at any other time,
 * including the PrintStream's autoflush, do nothing.
 */
package app.system.props;

import app.log.ReflectLog;
import app.bytes.util.OsProbe;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

public final class ConsoleStreams 
{
    public  final static PrintStream STDOUT = new PrintStream( new TerminatorStream(new SinkOutputStream()), true);
    public  final static PrintStream STDERR = new PrintStream( new TerminatorStream(new SinkOutputStream()), true);

    static {
         // The hook is only registered while logging is enabled, so that closing both streams at
         // exit still logs a last line that has no newline.
         if ( ReflectLog.isEnabled() ) { 
            try {
               Runtime.getRuntime()
               .addShutdownHook( new Thread( new ShutdownFlusher(), "hook" ) );
            }
            catch(Exception ffes) { }
         }
    }

    /**
     * Buffers output and only flushes it once the sentinel character sequence has been written.
     */
    static final class TerminatorStream extends BufferedOutputStream
    {
        private char[] sentinelChars = (OsProbe.newLine.toCharArray());
        private int    sentinelIndex = sentinelChars.length - 1;
        private int    matchPosition = -1;
        private boolean terminated = false;

        public TerminatorStream( OutputStream outputStream ) {
            super( outputStream );
        }

        
        public final void close() throws IOException { terminated = true;  super.close(); }

        /**
         * Only a newline match or close sets the flag, and it is cleared here, so each flush
         * drains the buffer at most once.
         */
        public final synchronized void flush() throws IOException { if (terminated){terminated = false;  super.flush();} }

        public final synchronized void write(int i) throws IOException { 
            // Matching walks the sentinel one char at a time. With "\r\n", '\r' moves the position
            // to 0 and is still buffered, while '\n' completes the match, is dropped and triggers
            // the flush.
            matchPosition = (i == sentinelChars[matchPosition + 1] ? matchPosition + 1 : -1);
            if (matchPosition == sentinelIndex) { matchPosition = -1; terminated = true; flush(); } 
            else { super.write(i); } } 

        public final synchronized void write(byte[] bytes, int offset, int length) 
               throws IOException { while ( --length >= 0 ) { write(bytes[offset++]); } }


    }

    static final class SinkOutputStream extends OutputStream
    {
        /**
         * A single byte is logged as its decimal number, for example 65 becomes "65".
         */
        public final synchronized void write(int b) throws IOException { ReflectLog.debug(String.valueOf(b)); }
        public final void write(byte[] b) throws IOException {                  ReflectLog.debug(new String(b)); }
        public final synchronized void write(byte[] b, int o, int l) throws IOException { ReflectLog.debug(new String(b,o,l)); }
    }
}
