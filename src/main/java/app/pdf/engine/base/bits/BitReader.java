package app.pdf.engine.base.bits;

import app.file.stream.AsyncStream;

/**
 * Reads bit fields most significant bit first from a stream, as the LZW decoder takes its codes.
 */
public final class BitReader {

	private final AsyncStream stream;
	/** The byte being read, and how many of its bits are still unread. */
	private int current;
	private int bitsLeft;

	public BitReader(AsyncStream stream) {
		this.stream = stream;
	}

	/**
	 * Moves the underlying stream and drops any partly read byte.
	 */
	public long seek(long offset, int origin) {
		bitsLeft = 0;
		return stream.seek(offset, origin);
	}

	/**
	 * Reads count bits (at most 32) into values[index], the first bit read the highest. Returns how
	 * many bits were read: fewer than count when the stream ends, and the value then holds only
	 * those.
	 */
	public int readBits(int[] values, int index, int count) {
		int value = 0;
		int read = 0;
		while (read < count) {
			if (bitsLeft == 0) {
				int b = stream.readByte();
				if (b == -1) break;
				current = b & 0xFF;
				bitsLeft = 8;
			}
			int take = Math.min(bitsLeft, count - read);
			int bits = (current >> (bitsLeft - take)) & ((1 << take) - 1);
			value = (value << take) | bits;
			bitsLeft -= take;
			read += take;
		}
		values[index] = value;
		return read;
	}
}
