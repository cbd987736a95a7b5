/*
 * Sets up process-wide console text streams once, in a static initializer. Both encodings come
 * from CodePageEncoding.getDefault. Two auto-flushing writers wrap stdout adapters, and a reader
 * wraps a System.in adapter. The nested adapters are AsyncStream subclasses: they forward writes
 * to a PrintStream or reads to an InputStream, and throw NotSupportedException for seeking, length
 * changes and the direction they lack. logMessage writes through the shared out writer, which the
 * static block has already built, since the JVM runs that block before any static method.
 */
package app.bytes.util;

import app.file.stream.AsyncStream;
import app.file.stream.Charsets;
import app.file.stream.BufferedCipherStream;
import app.file.stream.TextWriter;
import app.system.props.ConsoleStreams;
import app.text.encoding.codecs.CodePageEncoding;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

public class StandardStreams
{
    private static CodePageEncoding inputSourceOne;
    private static CodePageEncoding outputEncoding;
    private static TextWriter       outStream;
    private static TextWriter       errStream;
    private static Charsets         stdStream;


    /**
     * Each call wraps ConsoleStreams.STDOUT in a new adapter.
     */
    public static AsyncStream createOutputStream()
    {
        return new OutputStreamAdapter(ConsoleStreams.STDOUT);
    }


    private static void setupStreams(final CodePageEncoding inputEncoding, final CodePageEncoding outEncoding)
    {
        // Each writer encodes with outEncoding and has auto-flush enabled before it is wrapped and
        // stored in a static field.
        final BufferedCipherStream outSw = new BufferedCipherStream(createOutputStream(),
                                                    outEncoding);
        outSw.setAutoFlush(true);
        outStream = TextWriter.wrap(outSw);

        final BufferedCipherStream errorSw = new BufferedCipherStream(createOutputStream(),
                                                      outEncoding);
        errorSw.setAutoFlush(true);
        errStream = TextWriter.wrap(errorSw);

        // The reader decodes with inputEncoding over a new adapter on System.in.
        stdStream = new Charsets(createInputStream(),
                                 inputEncoding);
        ObjectHelper2.consume(outStream);
        ObjectHelper2.consume(errStream);
        ObjectHelper2.consume(stdStream);
    }


    public static AsyncStream createInputStream()
    {
        return new InputStreamAdapter(System.in);
    }


    public static void logMessage(final String message)
    {
        // This relies on the writer built by setupStreams; the text is encoded with the output
        // encoding chosen at class initialization.
        outStream.writeString(message);
    }

    /**
     * Runs once when the class is initialized. The encodings are fetched first because
     * setupStreams needs both to build the writers and the reader.
     */
    static
    {
        inputSourceOne = CodePageEncoding.getDefault();
        outputEncoding = CodePageEncoding.getDefault();
        setupStreams(inputSourceOne,
                     outputEncoding);

    }

    /**
     * Write-only adapter over a PrintStream. Writes and flushes go straight to it, while reads,
     * seeks, and length or position changes throw NotSupportedException.
     */
    static final class OutputStreamAdapter extends AsyncStream
    {
        private PrintStream printStream;


        private OutputStreamAdapter(final PrintStream printStream)
        {
            super();
            this.printStream = printStream;
        }


        @Override
        public final boolean canSeek()
        {
            return true;
        }


        @Override
        public final boolean canRead()
        {
            return false;
        }


        @Override
        public final boolean canWrite()
        {
            return true;
        }


        @Override
        public final void flushBuffer()
        {
            this.printStream.flush();
        }


        @Override
        public final long getLength()
        {
            return 1;
        }


        @Override
        public final long getPosition()
        {
            return 0;
        }


        @Override
        public final void setPosition(final long value)
        {
            throw new NotSupportedException();
        }


        @Override
        public final int readRaw(final byte[] buffer, final int offset, final int count)
        {
            throw new NotSupportedException();
        }


        @Override
        public final void setLength(final long value)
        {
            throw new NotSupportedException();
        }


        @Override
        public final long seek(final long offset, final int origin)
        {
            throw new NotSupportedException();
        }


        @Override
        public final void write(final byte[] buffer,
                                final int offset,
                                final int count)
        {
            // Copies count bytes from buffer starting at offset. PrintStream.write never throws
            // IOException; on failure it sets its own error flag.
            this.printStream.write(buffer,
                                   offset,
                                   count);
        }
    }

    /**
     * Read-only adapter over an InputStream. Only readRaw does real work; the other members return
     * fixed values or throw.
     */
    static final class InputStreamAdapter extends AsyncStream
    {
        private InputStream inputStream;


        private InputStreamAdapter(final InputStream inputStream)
        {
            super();
            this.inputStream = inputStream;
        }


        @Override
        public final boolean canSeek()
        {
            return false;  // we don't support this
        }


        @Override
        public final boolean canRead()
        {
            return true;
        }


        @Override
        public final boolean canWrite()
        {
            return false;
        }


        @Override
        public final void flushBuffer()
        {
            throw new NotSupportedException();
        }


        @Override
        public final long getLength()
        {
            // Length and position are always 0, because the adapter keeps no count of the bytes it
            // has read.
            return 0;
        }


        @Override
        public final long getPosition()
        {
            return 0;
        }


        @Override
        public final void setPosition(final long value)
        {
            throw new NotSupportedException();
        }


        @Override
        public final int readRaw(final byte[] buffer, final int offset, final int count)
        {
            try {
                // Returns the number of bytes read, or -1 at end of stream, as InputStream.read
                // does, and may block until input arrives.
                return inputStream.read(buffer,
                                        offset,
                                        count);
            }
            catch (IOException e) {
                // IOException is checked and this override declares none, so it is wrapped in an
                // unchecked RuntimeException.
                throw new RuntimeException(e);
            }
        }


        @Override
        public final void setLength(final long value)
        {
            throw new NotSupportedException();
        }


        @Override
        public final long seek(final long offset,
                               final int origin)
        {
            throw new NotSupportedException();
        }


        @Override
        public final void write(final byte[] buffer,
                                final int offset,
                                final int count)
        {
            throw new NotSupportedException();
        }
    }
}
