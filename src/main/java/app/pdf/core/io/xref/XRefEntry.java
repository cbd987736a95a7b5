/*
 * Holds one cross-reference entry: object id, generation, byte offset, a free flag and, for
 * objects stored in an object stream, that stream's id and the object's index in it. parseLine
 * reads a classic 20-character table line, toXRefLine and toXRefLineShifted write one back, and
 * toBytes encodes a binary cross-reference stream row. inUse works against its name: 0 marks an
 * entry in use ('n') and 1 a free one ('f'). EntryComparator sorts entries by object id, then by
 * generation.
 */
package app.pdf.core.io.xref;

import config.node.PdfObjectSource;
import app.bytes.util.OsDetectException;
import app.bytes.util.StringUtil;
import app.bytes.util.NumericParser;

import java.util.Comparator;

public class XRefEntry implements Cloneable {
	private int objectId;
	private int generation;
	private long offset;
	private int inUse;
	private boolean compressed;
	private int streamObjectId;
	private int indexInStream;
	/**
	 * Written in place of the offset for free entries in toBytes.
	 */
	private int nextFeedId;

	public XRefEntry() {
	}

	public XRefEntry(int objectId, int generation, long offset) {
		this.objectId = objectId;
		this.generation = generation;
		this.offset = offset;
	}

	/**
	 * The id comes from getOffset, the offset is 0 and the entry is marked in use.
	 */
	public XRefEntry(PdfObjectSource PdfObjectSource) {
		this.objectId = PdfObjectSource.getOffset();
		this.generation = generation;
		this.offset = 0L;
		this.inUse = 0;
	}

	public final long getOffset() {
		return this.offset;
	}

	public final int getGeneration() {
		return this.generation;
	}

	public final String toXRefLine() {
		// Gives a 10-digit zero-padded offset, a 5-digit generation, the keyword and CRLF, 20
		// characters in all, e.g. offset 1234, generation 0 gives "0000001234 00000 n\r\n".
		String s = StringUtil.formatString("{0:D10} {1:D5} {2}\r\n", this.offset, this.generation, this.inUse == 0 ? "n" : "f");
		// An offset over ten digits widens the line past 20 characters and is rejected.
		if (s.length() > 20) {
			throw new OsDetectException("Length of reference item longer then 20 bytes.");
		}
		return s;
	}

	public final int getObjectId() {
		return this.objectId;
	}

	public final void setIndexInStream(int value) {
		this.indexInStream = value;
	}

	public final boolean isCompressed() {
		return this.compressed;
	}

	public final void setCompressed(boolean value) {
		this.compressed = value;
	}

	/**
	 * Reads a classic cross-reference line: a 10-digit offset, a 5-digit generation
	 * and the keyword at position 17 ('n' in use, 'f' free).
	 */
	public final void parseLine(char[] line, int xrefLineNr) {
		String generation = "";
		String offset = "";
		// Non-digit characters in columns 0 to 9 are skipped; if the field has no digit at all,
		// parseLong throws NumberFormatException.
		for (int i = 0; i < 10; i++) {
			if (Character.isDigit(line[i])) {
				offset = offset + line[i];
			}
		}

		this.offset = Long.parseLong(offset);
		for (int i = 11; i < 16; i++) {
			if (Character.isDigit(line[i])) {
				generation = generation + line[i];
			}
		}

		this.generation = Integer.parseInt(generation);
		// 110 is 'n' and 102 is 'f'; any other character leaves inUse unchanged.
		switch (line[17]) {
			case 110:
				this.inUse = 0;
				break;
			case 102:
				this.inUse = 1;
				break;
			default:
				break;
		}

		// The id comes from the caller's line counter, not from the line text.
		this.objectId = xrefLineNr;
	}

	public final void setStreamObjectId(int xrefStreamObjId) {
		this.streamObjectId = xrefStreamObjId;
	}

	public final void setNextFeedId(int nf) {
		this.nextFeedId = nf;
	}

	public final void setObjectId(int value) {
		this.objectId = value;
	}

	public final int getStreamObjectId() {
		return this.streamObjectId;
	}

	public final String toXRefLineShifted(long shifted1) {
		// Same layout with the offset moved by the given amount, e.g. offset 100 shifted by 50
		// writes 0000000150.
		String s = StringUtil.formatString("{0:D10} {1:D5} {2}\r\n", this.offset + shifted1, this.generation, this.inUse == 0 ? "n" : "f");
		if (s.length() > 20) {
			throw new OsDetectException("Length of reference item longer then 20 bytes.");
		}
		return s;
	}

	public final void setGeneration(int value) {
		this.generation = value;
	}

	public final void setOffset(long value) {
		this.offset = value;
	}

	public final void setInUse(int value) {
		this.inUse = value;
	}

	/**
	 * Encodes the entry as a cross-reference stream row: a type byte followed by
	 * two big-endian fields of the given sizes.
	 */
	public final byte[] toBytes(int fieldSize1, int fieldSize2) {
		// The middle field is fieldSize2 bytes wide and the last one fieldSize1, so sizes (2, 3)
		// give a 6-byte row.
		byte[] retval = new byte[1 + fieldSize2 + fieldSize1];
		int pointer = 0;
		// The type byte is 2 for a compressed entry, 1 for an in-use one and 0 for a free one.
		if (this.compressed) {
			retval[pointer++] = 2;
		} else {
			retval[pointer++] = (byte) ((this.inUse == 0) ? 1 : 0);
		}
		byte[] field1bytes = new byte[fieldSize2];
		for (int i = 0; i < fieldSize2; i++) {
			if (this.compressed) {
				// Big-endian: byte i holds bits 8*(width-i-1) and up, so width 3 and value
				// 0x012345 give 01 23 45.
				field1bytes[i] = (byte) ((this.streamObjectId >> 8 * (fieldSize2 - i - 1)));
			} else if (this.inUse == 1) {
				field1bytes[i] = (byte) ((this.nextFeedId >> 8 * (fieldSize2 - i - 1)));
			} else {
				field1bytes[i] = (byte) ((this.offset >> 8 * (fieldSize2 - i - 1)) & 0xFF);
			}
		}
		for (int i = 0; i < fieldSize2; i++) {
			retval[pointer++] = field1bytes[i];
		}
		byte[] field2bytes = new byte[fieldSize1];
		for (int i = 0; i < fieldSize1; i++) {
			if (this.compressed) {
				// The last field holds the index in the object stream for compressed entries,
				// otherwise the generation.
				field2bytes[i] = (byte) ((this.indexInStream >> 8 * (fieldSize1 - i - 1)));
			} else {
				field2bytes[i] = (byte) ((this.generation >> 8 * (fieldSize1 - i - 1)));
			}
		}
		for (int i = 0; i < fieldSize1; i++) {
			retval[pointer++] = field2bytes[i];
		}
		return retval;
	}

	@Override
	public String toString() {
		return StringUtil.formatString("ID:{0}, Generation:{1}, Offset:{2}, IsCompressed:{3}, NextFeedId:{4}, StreamObjectID:{5}, IndexInStream:{6}, InUse:{7}", this.objectId, this.generation, this.offset, this.compressed, this.nextFeedId, this.streamObjectId, this.indexInStream, this.inUse == 0 ? "n" : "f");
	}

	public final int getInUse() {
		return this.inUse;
	}

	/**
	 * Orders entries by object id, then by generation.
	 */
	public static final class EntryComparator implements Comparator {
		@Override
		public final int compare(Object o, Object o1) {
			XRefEntry xrefentry = (XRefEntry) o;
			int i = xrefentry.getObjectId();
			XRefEntry xrefentry1 = (XRefEntry) o1;
			int j = xrefentry1.getObjectId();
			// Ties on object id fall through to generation, so (5,0) sorts before (5,1).
			int k = NumericParser.compareInts(i, j);
			if (k == 0) {
				k = NumericParser.compareInts(xrefentry.getGeneration(), xrefentry1.getGeneration());
			}

			return k;
		}

	}
}
