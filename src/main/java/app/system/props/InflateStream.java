package app.system.props;

import app.bytes.util.NotSupportedException;
import app.file.stream.AsyncStream;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * A read-only stream that inflates raw deflate data (RFC 1951, no zlib or gzip wrapper) read from
 * another stream. The mode argument is the decompress mode, the only one callers use; unless
 * leaveOpen, closing this stream closes the input.
 */
public class InflateStream extends AsyncStream {

	private AsyncStream input;
	private final boolean leaveOpen;
	private final Inflater inflater = new Inflater(true);
	private final byte[] inputBuffer = new byte[0x2000];
	private long position;
	private boolean inputEnded;

	public InflateStream(AsyncStream input, int mode, boolean leaveOpen) {
		this.input = input;
		this.leaveOpen = leaveOpen;
	}

	@Override
	public int readRaw(byte[] buffer, int offset, int count) {
		if (input == null) throw new IllegalStateException("Can not access a closed Stream.");
		if (count == 0) return 0;
		try {
			while (true) {
				int n = inflater.inflate(buffer, offset, count);
				if (n > 0) {
					position += n;
					return n;
				}
				if (inflater.finished() || inflater.needsDictionary()) return 0;
				if (inflater.needsInput()) {
					if (inputEnded) return 0;
					int read = input.readRaw(inputBuffer, 0, inputBuffer.length);
					if (read <= 0) {
						// A raw stream may need one byte past its end to finish.
						inputEnded = true;
						inflater.setInput(new byte[1], 0, 1);
					} else {
						inflater.setInput(inputBuffer, 0, read);
					}
				}
			}
		} catch (DataFormatException e) {
			throw new IllegalStateException("Invalid deflate data: " + e.getMessage(), e);
		}
	}

	@Override
	public int readByte() {
		byte[] one = new byte[1];
		return readRaw(one, 0, 1) == 1 ? (one[0] & 0xFF) : -1;
	}

	@Override
	public boolean canRead() {
		return input != null;
	}

	@Override
	public boolean canSeek() {
		return false;
	}

	@Override
	public boolean canWrite() {
		return false;
	}

	@Override
	public long getLength() {
		throw new NotSupportedException();
	}

	@Override
	public void setLength(long value) {
		throw new NotSupportedException();
	}

	@Override
	public long getPosition() {
		return position;
	}

	@Override
	public void setPosition(long value) {
		throw new NotSupportedException();
	}

	@Override
	public long seek(long offset, int origin) {
		throw new NotSupportedException();
	}

	@Override
	public void write(byte[] buffer, int offset, int count) {
		throw new NotSupportedException();
	}

	@Override
	public void writeByte(byte value) {
		throw new NotSupportedException();
	}

	@Override
	public void flushBuffer() {
	}

	@Override
	protected void decrementAndRelease(boolean disposing) {
		try {
			if (disposing && input != null) {
				inflater.end();
				if (!leaveOpen) input.closeStream();
			}
		} finally {
			input = null;
			super.decrementAndRelease(disposing);
		}
	}
}
