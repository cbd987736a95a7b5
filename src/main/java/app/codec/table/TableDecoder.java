/*
 * Parses a table segment header from a reader and resolves the code tables its symbols refer to.
 * TableHeader reads its fields in a fixed order as soon as it is built, checking for end of stream
 * between most fields. TableDecoder keeps that header and its reader and exposes the values
 * through final accessors. On the first getDecoder call, each symbol is looked up as a segment,
 * and those that are Symbol instances are cached in order for indexing. Subclasses hook in through
 * setup, which the constructor runs once.
 */
package app.codec.table;

import java.util.Arrays;
import app.file.stream.EndOfStreamException;

import app.collections.buffer.ByteChunkList;
import app.util.hash.ValueConverter;

class TableDecoder {
    protected HebrewCalendar bitReader;

    protected short flags;

    /**
     * Filled once by the first getDecoder call and reused afterwards, holding only the referenced
     * segments that are Symbol instances, in symbol order.
     */
    private ByteChunkList codeTable = null;
    private TableHeader header;

    public TableDecoder(TableHeader header) {
        this.bitReader = header.getReader();
        this.header = header;
        // Header and reader are assigned first so an overriding setup can use them; because setup
        // runs inside this constructor, a subclass's own fields are not yet initialized at that
        // point.
        init();
    }

    final int getWindowBits() {
        return header.getWindowBits();
    }

    final int getTrailer() {
        return header.getTrailer();
    }

    final int[] getSymbols() {
        return header.getSymbols();
    }

    protected final HuffmanTable getDecoder(int idx) {
        boolean indexInvalid;

        if (codeTable == null) {
            if (codeTable == null) {
                this.codeTable = new ByteChunkList();
            }

            // collect the referenced segments that carry a code table
            for (int i = 0; i < header.getSymbols().length; i++) {
                TableDecoder dec = ValueConverter.castValue(bitReader.findSegment(header.getSymbols()[i]), TableDecoder.class);
                if (dec instanceof Symbol) {
                    codeTable.add(dec);
                }
            }
        }

        // Valid indexes run from 0 to size minus one; with two cached tables, 2 or -1 throws, and
        // an empty cache rejects every index.
        indexInvalid = (indexInvalid = idx < 0) | idx >= codeTable.size();
        if (indexInvalid) {
            throw new DecodeException("Invalid code table index");
        }

        return ValueConverter.castValue(codeTable.get(idx), Symbol.class).getTable();
    }

    protected void setup() {
        ;
    }

    protected void init() {
        setup();
    }

    final boolean hasModeFlag() {
        // Mode holds the low six bits of the header flags, so flags of 0x42 give mode 0x02 and
        // this returns true.
        return ((header.getMode() & 0x02) != 0);
    }

    static final class TableHeader {
        private int flags;
        private int trailer;
        private int windowBits;
        private int mode;
        private int[] symbols;
        private HebrewCalendar reader;

        TableHeader(HebrewCalendar reader) {
            this.reader = reader;
            parse();
        }

        private void parse() {
            final HebrewCalendar rdr = this.reader;
            int fieldValue;
            int octets;

            this.windowBits = rdr.readBits(4);

            if (this.reader.isEndOfStream()) {
                throw new EndOfStreamException();
            }

            this.flags = rdr.readBits(Byte.BYTES);
            this.mode = flags & 63;

            if (this.reader.isEndOfStream()) {
                throw new EndOfStreamException();
            }
            fieldValue = rdr.readBits(Byte.BYTES);
            // The bits above the low five choose the form: 0 to 4 are the count itself, 5 and 6
            // are rejected, and 7 reads a long count.
            int n2 = (fieldValue >> 5);

            if ((n2 == 5) || (n2 == 6)) {
                throw new DecodeException("Segment count can not be 5 or 6");
            } else if (n2 == 7) {
                // long form: the count spans four bytes and is followed by extra bytes that are skipped
                octets = ((fieldValue << 24) | rdr.readBits(3)) & 0x1FFFFFFF;
                // For example, a count of 14 skips two extra bytes and a count of 6 skips one.
                int nbOctetsExtra = (octets + 8) >> 3;
                while (nbOctetsExtra-- > 0) {
                    if (this.reader.isEndOfStream()) {
                        throw new EndOfStreamException();
                    }
                    rdr.readBits(Byte.BYTES);
                }
            } else {
                octets = n2;
            }
            if (this.reader.isEndOfStream()) {
                throw new EndOfStreamException();
            }

            // each symbol takes 1, 2 or 4 bytes depending on the magnitude of the first field
            int fieldSize = (this.windowBits <= 256) ? 8 : (this.windowBits <= 65536) ? 16 : 32;

            // the array grows with the symbols actually read, up to the declared count
            int[] values = new int[Math.min(octets, 1024)];
            int count = 0;

            while (count < octets) {
                if (this.reader.isEndOfStream()) {
                    throw new EndOfStreamException();
                }
                if (count == values.length) {
                    // Capacity doubles but stops at the declared count, and the long arithmetic
                    // guards against int overflow; a count of 3000 grows through 1024, 2048 and
                    // 3000, so memory follows the symbols actually read.
                    values = Arrays.copyOf(values, (int) Math.min((long) octets, (long) values.length * 2));
                }
                values[count++] = rdr.readBits(fieldSize >> 3);
            }
            this.symbols = values;

            // bit 6 of the flags selects a 4-byte instead of a 1-byte field, which is skipped
            int trailerSizeBits = ((this.flags & 64) != 0) ? 4 : 1;

            rdr.readBits(trailerSizeBits);

            if (this.reader.isEndOfStream()) {
                throw new EndOfStreamException();
            }
            this.trailer = rdr.readBits(4);
        }

        final HebrewCalendar getReader() {
            return this.reader;
        }

        final int getTrailer() {
            return this.trailer;
        }

        final int getWindowBits() {
            return this.windowBits;
        }

        final int getMode() {
            return this.mode;
        }

        final int[] getSymbols() {
            return this.symbols;
        }

    }

    protected final int getFlagBit() {
        // Reads this decoder's own flags, not the header's, and inverts bit 0: a clear bit gives 1
        // and a set bit gives 0.
        return (flags & 1) == 0 ? 1 : 0;
    }

}
