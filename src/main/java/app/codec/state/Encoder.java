/*
 * Writes PDF objects by handing each to a handler chosen by the object's Trailer key, and puts
 * separators between consecutive objects. encode reuses handlers kept in the cache. It decides
 * between a space, a CRLF or nothing from the current code and the code recorded in lastType.
 * encodeBody and encodeHeader both go through encode. encodeAll makes a fresh handler under a lock
 * on the cache and passes it the flushing flag. lastType carries over between calls, so objects
 * must be encoded in output order.
 */
package app.codec.state;

import app.io.stream.FontTableReader;
import ILil.IL1Iii.IL1Iii.io.stream.PdfLexer;
import ILil.IL1Iii.IL1Iii.io.stream.PdfWriter;
import app.collections.buffer.HebrewCalendar;
import config.node.PdfObject;
import app.pdf.signature.util.CryptoUtils;
import app.util.hash.ValueConverter;

public class Encoder implements StreamHandler {

	/**
	 * Maps each Trailer key to its reusable handler; its self() object is also the lock encodeAll
	 * synchronizes on.
	 */
	private HebrewCalendar cache = new HebrewCalendar();

	private boolean flushing = false;

	/**
	 * Code of the previous object written, 0 before the first; only encode reads and updates it.
	 */
	private int lastType  = 0;

	@Override
	public void encodeBody(PdfWriter writer, PdfObject context, long[] length) {
		// Reset before delegating so the handler's count starts from zero.
		length[0] = 0;
		encode(writer, context, true, length);
	};

	@Override
	public void encodeHeader(PdfWriter writer, PdfObject context) {
		// The caller gets no count back, since the length slot is a throwaway array.
		encode(writer, context, false, new long[] { 0 });
	};

	@Override
	public void encodeAll(PdfLexer writer, PdfObject[] context) {
		try {
			if (!(context[0] instanceof Trailer)) {
				throw new SerializationException();
			}
			synchronized (cache.self()) {
				Trailer wrapper = ValueConverter.checkedCast(context[0], Trailer.class);
				// Unlike encode, this handler is new per call and never cached; a non-null
				// FlagHolder cast result receives the current flushing setting.
				StreamHandler h = context[0].newEmptyCodec();
				FlagHolder d = ValueConverter.checkedCast(h, FlagHolder.class);
				if (d != null) {
					d.setFlag(getFlushing());
				}
				h.encodeAll(writer, context);
			}
		} catch (ClassCastException ex) {
			throw new SerializationException(ex.getMessage());
		}
	};

	public void encode(PdfWriter writer, PdfObject context, boolean len, long[] length) {
		try {
			if (!(context instanceof Trailer)) {
				throw new SerializationException();
			}
			Trailer wrapper = ValueConverter.checkedCast(context, Trailer.class);
			// handlers are created once per key and reused
			StreamHandler h = ValueConverter.checkedCast(cache.get3(wrapper.getKey()), StreamHandler.class);
			if (h == null) {
				h = context.newEmptyCodec();
				cache.setEntry(wrapper.getKey(), h);
			}
			int tokenLevel = writer.getContext().size();
			// decide from the current and the previous code whether a separating space is needed
			boolean addSpace = false;
			// Codes 6, 7, 3 and 2 never get a space; otherwise previous 5, 1, 10 or 3 asks for
			// one, previous 8 only inside an open context, and no previous code means none, e.g.
			// previous 1 then current 4 gives a space.
			switch (wrapper.getCode()) {
				case 6:
				case 7:
				case 3:
				case 2:
					addSpace = false;
					break;
				default:
					if (lastType != 0) {
						if (lastType == 8) {
							addSpace = (tokenLevel > 0);
						} else {
							switch (lastType) {
								case 5:
								case 1:
								case 10:
								case 3:
									addSpace = true;
									break;
							}
						}
					} else {
						addSpace = false;
					}
					break;
			}
			// The space is dropped when the next byte is a delimiter or already a space, so
			// separators are not doubled.
			if (addSpace && !FontTableReader.isDelimiter((char) (writer.peekByte() & 0xFF))) {
				char ch = (char) (writer.peekByte() & 0xFF);
				if (' ' != ch) {
					writer.writeString(CryptoUtils.repeatChar(' ', 1));
				}
			}
			// Code 8 at token level zero starts on a new line unless a delimiter follows.
			if (wrapper.getCode() == 8
					&& tokenLevel == 0
					&& !FontTableReader.isDelimiter((char) (writer.peekByte() & 0xFF))) {
				writer.writeString("\r\n");
			}
			if (len) {
				h.encodeBody(writer, context, length);
			} else {
				h.encodeHeader(writer, context);
			}
			if (context.isParentNode()) {
				context.getParent().setFlag2(false);
			}
			// Updated only after a successful write, so an exception keeps the earlier code for
			// spacing.
			lastType = wrapper.getCode();
		} catch (ClassCastException ex) {
			throw new SerializationException(ex.getMessage());
		}
	}

	public boolean getFlushing() {
		return flushing;
	}

	public void setFlushing(boolean flushing) {
		this.flushing = flushing;
	}
}
