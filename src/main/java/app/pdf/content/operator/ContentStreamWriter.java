/*
 * Gathers a page's content into one in-memory byte buffer and wraps it in a CommandReplayReader.
 * The content can be a single stream, an array of streams or a name. The output can be bracketed
 * with compatibility begin and end markers. Static helpers move a PdfLexer past a line break and
 * decide whether an "EI" keyword really ends inline image data. A nested registry maps command
 * names to CommandList instances and rejects duplicates. When strict is set, a reader already
 * cached in the document's context is returned instead of rebuilding the buffer.
 */
package app.pdf.content.operator;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.InvalidStateException;
import app.text.encoding.codecs.CodePageEncoding;
import app.collections.buffer.ByteChunkList;
import app.collections.buffer.HebrewCalendar;
import app.file.stream.AsyncStream;
import app.file.stream.ByteAccumulator;
import app.io.stream.FontTableReader;
import solvalin.lib.engine.model.factory.ObjectFactory;
import ILil.IL1Iii.IL1Iii.io.stream.PdfLexer;
import app.util.hash.StringIndex;
import config.node.AbstractNode;
import config.node.ArrayNode;
import config.node.ArrayParserContext;
import config.node.ObjectSource;
import config.node.PdfName;
import config.node.PdfObject;
import lib.pdf.core.document.objects.stream.PdfStream;
import app.pdf.lib.document.context.Context;
import app.pdf.core.document.content.stream.ops.compat.EndCompat;
import app.pdf.core.document.content.stream.ops.compat.BeginCompat;

import java.util.Iterator;

public abstract class ContentStreamWriter {

    private static final StringIndex       LINE_MARKER = new StringIndex("line");
    private              boolean           compressed;
    private              String            buffer      = "";
    private              boolean           trimmed     = false;
    /**
     * When true, writeContentWithMarkers first looks the content object up in the render context
     * cache and returns any hit unchanged.
     */
    private              boolean           strict      = false;
    private              boolean           finished    = false;
    private              NodeRegistry      resources   = new NodeRegistry();
    private              String            streamName  = null;
    private              int               depth       = 0;


    /**
     * Consumes at most one line terminator: CRLF counts as two bytes and LF as one, and otherwise
     * a single space is skipped; any other byte leaves the position where it was.
     */
    public static void skipLineBreak(PdfLexer reader) {
        if (("\r\n").equals(reader.readString(2))) {
            reader.seek(2, 1);
        } else if (reader.peek() == '\n') {
            reader.seek(1, 1);
        } else {
            if (reader.peek() == ' ') {
                reader.seek(1, 1);
            }
        }
    }

    /**
     * The reader must sit on the 'E' of a candidate "EI". For pos = 100, the byte at 102 must be a
     * delimiter, and then either the byte at 99 is whitespace, or bytes 98 to 99 are "~>", or
     * bytes 100 to 104 match one of three EI/Q line patterns.
     */
    public static boolean isEndOfInlineImage(PdfLexer reader) {
        boolean result = false;
        final long pos = reader.getPosition();
        try {
            reader.seek(pos + 2, 0);
            // EI should be followed by a delimiter
            if (FontTableReader.isDelimiter(reader.peek())) {
                reader.seek(pos - 1L, 0);
                // EI should be preceded by a whitespace
                if (FontTableReader.isWhitespace(reader.peek())) {
                    result = true;
                } else {
                    reader.seek(pos - 2, 0);
                    // Allow EI directly after an ASCII85 end marker.
                    if (("~>").equals(reader.readString(2))) {
                        result = true;
                    } else {
                        // Reached only when a delimiter follows EI but neither whitespace nor an
                        // ASCII85 end marker precedes it, so the five-byte lookahead is the last
                        // test.
                        reader.seek(pos, 0);
                        // If the next several chars are "EI\nQ\n" (or a variant) then we'll assume
                        // this is the end and not part of the image stream data.
                        final String next = reader.readString(5);
                        result = (("EI\nQ\n").equals(next)) || (("EI Q\r").equals(next)) ||
                                (("EI\nQ\r").equals(next));
                    }
                }
            }
        } finally {
            // Restoring in finally leaves the caller's position unchanged on every path, including
            // when a seek or read throws.
            reader.seek(pos, 0);
        }
        return result;
    }

    /**
     * Moves past the one white-space byte that separates the ID keyword from the inline image's
     * data, so the next read is the data's first byte.
     */
    static void prepareInlineImage(PdfLexer reader) {
        // A non-whitespace byte is left in place, so data that starts right after ID is not
        // consumed.
        if (FontTableReader.isWhitespace(reader.peek())) {
            reader.readByte();
        }
    }

    public boolean getFinished() {
        return finished;
    }


    /**
     * Same as writeContentWithMarkers with no begin and end markers written.
     */
    public CommandReplayReader writeContent(PdfObject file, ObjectSource additionalResources) {
        return writeContentWithMarkers(file, additionalResources, false);
    }

    /**
     * Stream contents are decoded and joined with single spaces, while a name's string value is
     * encoded with the default code page. The bytes are copied into a fresh buffer, optionally
     * framed by BeginCompat and EndCompat markers each followed by a newline, and the result is
     * wrapped in a new CommandReplayReader.
     */
    public CommandReplayReader writeContentWithMarkers(PdfObject file, ObjectSource additionalResources,
                                                       boolean recordMarkers) {
        ByteChunkList streams = null;
        PdfName       stream  = null;
        PdfLexer      reader  = null;
        // Check whether the content stream has already been handled.
        Context renderContext = ((AbstractNode) file).getContext().getContext();
        if (this.strict) {
            Object[] foundResources = {null};
            // tryGet reports through the one-slot array; a non-null slot means a reader was cached
            // for this same content object.
            renderContext.getCache().tryGet(file, foundResources);
            Object found = foundResources[0];
            if (found != null) {
                return (CommandReplayReader) found;
            }
        }
        // A stream is tested first, then an array, then a name; any other kind of object is
        // rejected with InvalidStateException.
        if (file.isArrayParserContext()) {
            streams = new ByteChunkList();
            final ArrayParserContext single = file.asArrayParserContext();
            streams.add(file.asArrayParserContext());
            single.getTokenReader().getLength();
            stream = null;
        } else if (file.isArray()) {
            streams = new ByteChunkList();
            final ArrayNode streamsArray = file.toArray();
            final int count       = streamsArray.getCount();
            for (int i = 0; i < count; i++) {
                ArrayParserContext stream1 = streamsArray.getAt(i).asArrayParserContext();
                // Array entries that are not streams come back null and are skipped, so [stream,
                // 5, stream] yields two streams.
                if (stream1 != null) {
                    stream1.getTokenReader().getLength();
                    streams.add(stream1);
                }
            }
            stream = null;
        } else if (file.isName()) {
            stream = file.asName();
            stream.getStringValue().length();
            streams = null;
        } else {
            throw new InvalidStateException("Wrong format of page's content.");
        }
        new CommandReplayReader();
        ObjectFactory.createDefaultPageTree();
        new ByteChunkList();
        ByteAccumulator mem;
        if (streams != null) {
            mem = new ByteAccumulator();
            // Read in blocks of 4kb.
            final byte[] buffer        = new byte[4 * 1024];
            int          index         = 0;
            Iterator     iterator      = streams.iterator();
            while (iterator.hasNext()) {
                ArrayParserContext current = (ArrayParserContext) iterator.next();
                if (current != null) {
                    final PdfStream one = current.getTokenReader();
                    try {
                        // Separate streams with a space.
                        if (index > 0) {
                            mem.writeByte((byte) 0x20);
                        }
                        index++;
                        AsyncStream source = one.getDecodedStream();
                        source.seek(0L, 0);
                        int bytesRead = 0;
                        // Reads until readRaw returns 0. A 10000-byte decoded stream is copied as
                        // chunks of 4096, 4096 and 1808 bytes, followed by a final zero-length
                        // read.
                        do {
                            bytesRead = source.readRaw(buffer, 0, buffer.length);
                            if (bytesRead != 0) {
                                mem.write(buffer, 0, bytesRead);
                            }
                        } while (bytesRead != 0);
                    } finally {
                        // Disposing in finally releases each stream even when seeking or reading
                        // its decoded data throws.
                        one.dispose();
                    }
                }
            }
        } else if (stream != null) {
            mem = new ByteAccumulator(CodePageEncoding.getDefault().encode2(stream.getStringValue()));
        } else {
            mem = null;
        }
        // The buffer is rewound after writing so the bulk copy below starts at its first byte.
        mem.seek(0L, 0);
        AsyncStream memBuf = new ByteAccumulator();
        if (recordMarkers) {
            byte[] marker = CommandReplayReader.toBytes(new BeginCompat());
            memBuf.write(marker, 0, marker.length);
            memBuf.writeByte((byte) 10);
        }
        try {
            reader = ObjectFactory.createHiddenDictionary(mem);
            // Move the collected content into the output buffer.
            int    size      = (int) mem.getLength();
            byte[] arr       = new byte[size];
            mem.readRaw(arr, 0, size);
            memBuf.write(arr, 0, size);
            // Truncating the source after the copy leaves the content held only in memBuf.
            mem.setLength(0L);
            reader.getLength();
            reader.getPosition();
        } catch (Throwable e) {
            // On failure the closing marker is still appended and the lexer is disposed before the
            // original Throwable is rethrown unchanged.
            if (recordMarkers) {
                byte[] marker = CommandReplayReader.toBytes(new EndCompat());
                memBuf.write(marker, 0, marker.length);
                memBuf.writeByte((byte) 10);
            }
            new CommandReplayReader(memBuf);
            if (reader != null) {
                reader.dispose();
            }
            throw e;
        }
        // On success the buffer holds the begin marker and newline, then the content, then the end
        // marker and newline.
        if (recordMarkers) {
            byte[] marker = CommandReplayReader.toBytes(new EndCompat());
            memBuf.write(marker, 0, marker.length);
            memBuf.writeByte((byte) 10);
        }
        CommandReplayReader result = new CommandReplayReader(memBuf);
        // The lexer is disposed only after the result has been built from memBuf.
        reader.dispose();
        return result;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    /**
     * Name-keyed map of commands; the protected constructor limits creation to subclasses and code
     * in this package.
     */
    public static class CommandRegistry extends HebrewCalendar {

        protected CommandRegistry() {
            super();
        }

        /**
         * A null command fails with ArgumentNullException and a name already present fails with
         * ArgumentRangeException, so the first command registered under a name stays.
         */
        public void register(CommandList command) {
            if (command == null) {
                throw new ArgumentNullException("command");
            }
            if (this.containsKey(command.getName())) {
                throw new ArgumentRangeException("Command already exists", "command");
            }
            this.put2(command.getName(), command);
        }
    }
}
