/*
 * Decodes an LZW stream into output by reading variable-width codes with a BitReader and
 * rebuilding the code table as it goes. resetTable and adjustCodeSize share the table and
 * codeSize, so the code width grows as entries are added and returns to 9 on each clear code.
 */
package lzw;

import app.pdf.engine.base.bits.BitReader;
import pdf.filter.PdfFilter;
import app.bytes.util.NotImplementedException;
import app.collections.buffer.ByteChunkList;
import app.file.stream.AsyncStream;
import app.file.stream.ByteAccumulator;

public final class LzwDecoder implements PdfFilter {
	private ByteChunkList table = new ByteChunkList();

	private int codeSize = 9;

	private static final int MAX_TABLE_SIZE = 4096;

	private static byte[] extendWith(byte[] source, byte value) {

		final ByteAccumulator ba = new ByteAccumulator(source.length);
		ba.write(source, 0, source.length);
		ba.writeByte(value);
		return ba.toByteArray();
	}

	private void adjustCodeSize(byte[] code) {

		if (table.size() >= MAX_TABLE_SIZE)
			return;
		table.add(code);
		int tableSize = table.size();
		// The width grows one code early. When the table reaches 511 entries, the next code is
		// read with 10 bits; the width likewise becomes 11 at 1023 entries and 12 at 2047.
		switch (tableSize) {
		case 511:
			codeSize = 10;
			break;
		case 1023:
			codeSize = 11;
			break;
		case 2047:
			codeSize = 12;
			break;
		default:
			break;
		}
	}

	/**
	 * After a reset the table holds 258 entries: single bytes at 0 to 255, then String markers at
	 * 256 and 257.
	 */
	private void resetTable() {

		table.clear();
		for (int i = 0; i < 256; ++i)
			table.add(new byte[] { (byte) i });
		table.add("clear-table"); // clear table code
		table.add("EOD"); // end-of-data code
		codeSize = 9;
	}

	public final int getCode() {

		return 1;
	}

	public final void decode(AsyncStream input, AsyncStream output, int type, Object... dps) {
		if (dps != null && dps.length > 2)
			throw new NotImplementedException();
		input.seek(0L, 0);
		output.seek(0L, 0);

		BitReader reader = new BitReader(input);
		reader.seek(0L, 0);

		resetTable();

		int[] arrBits = new int[1];
		int prevItemIdx = 0;
		// The loop stops on a short read or on the end-of-data code 257.
		while (reader.readBits(arrBits, 0, codeSize) == codeSize && arrBits[0] != 257) {
			byte[] value = null;
			if (arrBits[0] == 256) {
				resetTable();
				// The code after a clear must be a single byte below 256, and no table entry is
				// added for it.
				if (reader.readBits(arrBits, 0, codeSize) != codeSize || arrBits[0] >= 256)
					break;
				value = (byte[]) table.getItem(arrBits[0]);
			} else {

				if (arrBits[0] < table.size()) {
					byte[] data = (byte[]) table.getItem(arrBits[0]);
					adjustCodeSize(extendWith((byte[]) table.getItem(prevItemIdx), data[0]));
					value = data;
				} else if (arrBits[0] == table.size()) {

					byte[] data = (byte[]) table.getItem(prevItemIdx);
					value = extendWith(data, data[0]);
					adjustCodeSize(value);
				} else {
					break;
				}
			}
			prevItemIdx = arrBits[0];

			output.write(value, 0, value.length);
		}
	}
}
