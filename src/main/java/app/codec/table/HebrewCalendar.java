/*
 * Parses a stream of segments when built, then serves as the shared reader and context store that
 * those segments use while decoding. The constructor sets up the readers and context arrays, then
 * readAllSegments calls readSegment in a loop: each header's mode picks a segment class, and any
 * bytes the segment left unread are skipped. Segments are kept in read order, and those with the
 * mode flag are also added to the page-info segment seen before them. The endOfStream flag is
 * shared by every read helper, and findSegment searches the parent chain before this object's own
 * list.
 */
package app.codec.table;

import app.bytes.util.BaseException;
import app.collections.buffer.ByteChunkList;
import app.collections.buffer.IList;
import app.file.stream.AsyncStream;
import app.file.stream.EndOfStreamException;
import app.util.hash.ValueConverter;

import java.util.Arrays;
import java.util.Iterator;

final class HebrewCalendar {

	/**
	 * Indexed by the num passed to setContextTableA, so num must be 0 to 3; each entry is a bit
	 * count, so num 0 gives a table of 1 << 16 = 65536 entries.
	 */
	private static int[] BIT_SHIFTS_A = new int[]{16, 13, 10, 10};
	private static int[] BIT_SHIFTS_B = new int[]{13, 10};
	/**
	 * Caps the first allocation in readBytes, so a large declared length does not allocate
	 * everything before any data has arrived.
	 */
	private static final int READ_BLOCK_SIZE = 65536;

	private PageInfoSegment pageInfo;
	private AsyncStream stream = null;
	/**
	 * Set by every read helper on a short read; readBytes and readSegment stop early once it is
	 * true.
	 */
	private boolean endOfStream = false;
	private HebrewCalendar parent = null;

	/**
	 * Holds segments in the order they were read, which is the order findSegment searches.
	 */
	private IList segments = new ByteChunkList();

	private BitReader bitReader;
	BitReader.ContextArray contextsA;
	BitReader.ContextArray contextsB;
	BitReader.ContextArray contextsC;
	BitReader.ContextArray contextsD;
	BitReader.ContextArray contextsE;
	BitReader.ContextArray contextsF;

	BitReader.ContextArray smallContexts;

	BitReader.ContextArray contextsG;
	BitReader.ContextArray contextsH;
	BitReader.ContextArray contextsI;
	BitReader.ContextArray contextsJ;
	BitReader.ContextArray contextsK;
	BitReader.ContextArray contextsL;
	BitReader.ContextArray contextsM;

	BitReader.ContextArray pixelContextsA;
	BitReader.ContextArray pixelContextsB;

	private BitReader2 tableSource;
	private MmrDecoder decoderState;

	public HebrewCalendar(final AsyncStream stream, final HebrewCalendar parent) {
		this.stream = stream;
		this.parent = parent;
		this.bitReader = new BitReader();
		this.bitReader.setStream(stream);
		this.contextsA = new BitReader.ContextArray('\u0200');
		this.contextsB = new BitReader.ContextArray('\u0200');
		this.contextsC = new BitReader.ContextArray('\u0200');
		this.contextsD = new BitReader.ContextArray('\u0200');
		this.contextsE = new BitReader.ContextArray('\u0200');
		this.contextsF = new BitReader.ContextArray('\u0200');
		this.smallContexts = new BitReader.ContextArray(2);
		this.contextsG = new BitReader.ContextArray('\u0200');
		this.contextsH = new BitReader.ContextArray('\u0200');
		this.contextsI = new BitReader.ContextArray('\u0200');
		this.contextsJ = new BitReader.ContextArray('\u0200');
		this.contextsK = new BitReader.ContextArray('\u0200');
		this.contextsL = new BitReader.ContextArray('\u0200');
		this.contextsM = new BitReader.ContextArray('\u0200');
		this.pixelContextsA = new BitReader.ContextArray(2);
		this.pixelContextsB = new BitReader.ContextArray(2);
		this.tableSource = new BitReader2(stream);
		this.decoderState = new MmrDecoder(stream);
		// Called last so that every field is assigned before headers and segments are built from
		// this object.
		this.readAllSegments();
	}

	private TableDecoder readSegment() {
		if (this.endOfStream) {
			return null;
		}
		TableDecoder result = null;
		try {
			TableDecoder.TableHeader header = new TableDecoder.TableHeader(this);
			long start = stream.getPosition();
			TableDecoder segment;

			// An unlisted mode still yields a plain TableDecoder, and its whole trailer length is
			// read and discarded.
			switch (header.getMode()) {
				case 0:
					segment = new Leaf(header);
					break;

				case 4:
				case 6:
				case 7:
					segment = new TextRegionDecoder(header);
					break;

				case 16:
					segment = new HalftoneSegment(header);
					break;

				case 20:
					segment = new HalftoneRegionSegment(header);
					break;

				case 22:
				case 23:
					segment = new HalftoneRegionSegment(header);
					break;

				case 36:
				case 38:
				case 39:
					segment = new GenericRegionDecoder(header);
					break;

				case 40:
					segment = new Branch(header);
					break;

				case 42:
				case 43:
					segment = new Branch(header);
					break;

				case 48:
					segment = new PageInfoSegment(header);
					break;

				case 53:
					segment = new Symbol(header);
					break;

				default:
					segment = new TableDecoder(header);
					this.readBytes(header.getTrailer());
			}
			// skip whatever part of the segment data was not consumed
			if(stream.getPosition() < (start + header.getTrailer())){
				long end = start + header.getTrailer();
				if(stream.getPosition() > end){
					throw new BaseException("Invalid stream postion");
				}
				long remaining = end - stream.getPosition();
				stream.seek(remaining, 1);
			}
			result = segment;
		} catch (EndOfStreamException e) {
			// no further segment available
		}
		return result;
	}

	private void readAllSegments() {
		this.endOfStream = false;

		while (true) {
			TableDecoder segment = this.readSegment();
			if (segment == null) {
				return;
			}

			if (segment instanceof PageInfoSegment) {
				pageInfo = ValueConverter.checkedCast(segment, PageInfoSegment.class);
			}
			if (segment.hasModeFlag()) {
				// A flagged segment needs a page-info segment to have been read earlier in the
				// stream, or parsing fails.
				if (pageInfo == null) throw new BaseException("Page information was not found");
				pageInfo.addSegment(segment);
			}
			segments.add(segment);
		}
	}

	final boolean isEndOfStream() {
		return endOfStream;
	}

	final byte[] getPageData() {
		return (pageInfo != null) ? pageInfo.getBitmap().getData() : null;
	}

	final long getPosition() {
		return this.stream.getPosition();
	}

	final BitReader getBitReader() {
		return bitReader;
	}

	final byte[] readBytes(int length) {
		if (this.endOfStream) return null;
		if (stream == null) return null;

		if (length < 0) throw new BaseException("Invalid data length");

		// Example: length 200000 starts with 65536 bytes, grows to 131072, then to min(200000,
		// 262144) = 200000. A length of 0 returns an empty array.
		byte[] buffer = new byte[Math.min(length, READ_BLOCK_SIZE)];
		int total = 0;
		while (total < length) {
			if (total == buffer.length) {
				buffer = Arrays.copyOf(buffer, (int) Math.min((long) length, (long) buffer.length * 2));
			}
			int wanted = buffer.length - total;
			int readed = stream.readRaw(buffer, total, wanted);
			// Any short read sets the end flag and the method returns null, not the partial data.
			if (readed < wanted) {
				this.endOfStream = true;
				break;
			}
			total += readed;
		}
		return (this.endOfStream) ? null : buffer;
	}

	final void setContextTableA(int num, BitReader.ContextArray contextArray) {
		final int bitLen = BIT_SHIFTS_A[num];
		int length = 1 << bitLen;

		// A source of the right size is copied into the existing array, or cloned when the sizes
		// differ. With no usable source, the current array is reset if it already has the right
		// size, or else replaced with a new one.
		if ((contextArray != null) && (contextArray.contexts.length == length)) {
			if (pixelContextsA.contexts.length == length) {
				pixelContextsA.copyFrom(contextArray);
			} else {
				pixelContextsA = null;
				pixelContextsA = contextArray.copy();
			}
		} else if (pixelContextsA.contexts.length == length) {
			pixelContextsA.reset();
		} else {
			pixelContextsA = null;
			pixelContextsA = new BitReader.ContextArray(length);
		}
	}

	final void setContextTableB(int num, BitReader.ContextArray contextArray) {
		final int bitLen = BIT_SHIFTS_B[num];
		int length = 1 << bitLen;

		if ((contextArray != null) && (contextArray.contexts.length == length)) {
			if (pixelContextsB.contexts.length == length) {
				pixelContextsB.copyFrom(contextArray);
			} else {
				pixelContextsB = null;
				pixelContextsB = contextArray.copy();
			}
		} else if (pixelContextsB.contexts.length == length) {
			pixelContextsB.reset();
		} else {
			pixelContextsB = null;
			pixelContextsB = new BitReader.ContextArray(length);
		}
	}

	final MmrDecoder getDecoderState() {
		return decoderState;
	}

	final BlockBuffer getPageHeader() {
		return pageInfo.getBitmap();
	}

	final void ensureAvailable() {
		if (this.endOfStream) throw new DecodeException("No more data");
	}

	final void fillBuffer(byte[] buffer, int length) {
		int readed = stream.readRaw(buffer, 0, length);
		if (readed < length) this.endOfStream = true;
	}

	/**
	 * The parent is searched first, so its match hides a local one. Locally, the first segment
	 * whose getWindowBits equals num is returned, or null if none does.
	 */
	final TableDecoder findSegment(int num) {
		TableDecoder found = null;
		if (this.parent != null) {
			found = this.parent.findSegment(num);
		}
		if (found == null) {
			for (Iterator iterator = segments.iterator(); iterator.hasNext(); ) {
				TableDecoder decoder = (TableDecoder) iterator.next();
				if (num == decoder.getWindowBits()) {
					found = decoder;
					break;
				}
			}
		}
		return found;
	}

	final BitReader2 getTableSource() {
		return tableSource;
	}

	/**
	 * Reads numBits whole bytes, not bits, and joins them high byte first: bytes 0x12, 0x34 give
	 * 0x1234. More than four bytes shift the earlier ones out of the int. The end flag is
	 * reassigned on each read, so a successful read clears an earlier true value. Data stops at
	 * end of stream, and the bytes read so far are returned.
	 */
	final int readBits(int numBits) {
		int buff = 0;
		for (int i = 0; i < numBits; i++) {
			int octet = -1;
			if (stream != null) {
				octet = stream.readByte();
				this.endOfStream = (octet == -1);
			} else {
				this.endOfStream = true;
			}

			if (this.endOfStream) break;
			else buff = ((byte) octet & 0xff | buff << 8);
		}
		return buff;
	}

	/**
	 * Clears the thirteen 512-entry arrays, then makes smallContexts hold 1 << num entries (num 3
	 * gives 8). The array is reused when its size already matches.
	 */
	final void resetSmallContexts(int num) {
		this.contextsA.reset();
		this.contextsB.reset();
		this.contextsC.reset();
		this.contextsD.reset();
		this.contextsE.reset();
		this.contextsF.reset();
		this.contextsG.reset();
		this.contextsH.reset();
		this.contextsI.reset();
		this.contextsJ.reset();
		this.contextsK.reset();
		this.contextsL.reset();
		this.contextsM.reset();
		final int bitLen = num;
		final int length = 1 << bitLen;

		if (this.smallContexts.contexts.length == length) {
			this.smallContexts.reset();
		} else {
			this.smallContexts = new BitReader.ContextArray(length);
		}
	}
}
