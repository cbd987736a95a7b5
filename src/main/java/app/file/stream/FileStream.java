/*
 * Opens a file through a FileHandle under an integer mode and access code, and exposes it as a
 * stream with read, write, seek, length and asynchronous begin/end calls. The private constructor
 * validates the codes, derives read and write flags and an "r" or "rw" open mode, and chooses how
 * to open or create the file. The other members check their arguments, then the closed flag, then
 * the capability flags, before delegating to the handle or to the base stream. Release through
 * decrementAndRelease clears every capability flag, so later calls fail with a disposed or
 * not-supported error.
 */
package app.file.stream;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Awaitable;
import app.bytes.util.Branch;
import app.bytes.util.Node2;
import app.bytes.util.NotSupportedException;
import app.bytes.util.ObjectDisposedException;
import app.bytes.util.StringUtil;
import app.io.file.FileHandle;

import java.io.File;

public class FileStream extends AsyncStream {
	private final String path;
	/**
	 * canWrite, canRead and seekable are set once by the constructor and cleared only on release;
	 * the public operations consult them after the closed check.
	 */
	private boolean canWrite;
	private boolean canRead;
	private boolean seekable;
	private FileHandle  handle;
	/**
	 * Set at the end of release; once true, the guarded operations throw a disposed error.
	 */
	private boolean closed = false;

	/**
	 * -2 means no explicit buffer size, which selects the unbuffered FileHandle constructor.
	 */
	public FileStream(String path, int mode, int access) {
		this(-2, path, mode, access);
	}

	/**
	 * The share argument is accepted but not used.
	 */
	public FileStream(String path, int mode, int access, int share) {
		this(path, mode, access);
	}

	public FileStream(String path, int mode, int access, int share, int bufferSize) {
		this(bufferSize, path, mode, access);
	}

	private FileStream(int bufferSize, String path, int mode, int access) {
		String fileMode;

		// Only -2 may be non-positive; any other zero or negative size is rejected, and a positive
		// size turns buffering on.
		if (bufferSize != -2 && bufferSize <= 0)
			throw new ArgumentOutOfRangeException("bufferSize", "Positive number required.");

		boolean buffered = (bufferSize > 0);

		this.path = path;

		if (path == null)
			throw new ArgumentNullException("path", "Path cannot be null.");

		if (StringUtil.trim(path).length() == 0)
			throw new ArgumentRangeException("Empty path name is not legal.");

		// Modes 1 to 6 and access codes 1 to 3 are the only accepted values; 0 and anything higher
		// fail here, before the file is touched.
		if (mode <= 0 || mode > 6)
			throw new ArgumentOutOfRangeException("mode",
					"Enum value was out of legal range.");

		if (access <= 0 || access > 3)
			throw new ArgumentOutOfRangeException("access",
					"Enum value was out of legal range.");

		// Access 1 is read-only and opens with "r"; access 2 is write-only and access 3 is
		// read-write, and both of these open with "rw".
		if (access == 1) { // For read access.
			canWrite = false;
			canRead = true;
			fileMode = "r";
		} else {
			canWrite = true;
			if (access == 2)
				canRead = false;
			else
				canRead = true;
			fileMode = "rw";
		}

		File file = new File(path);

		// Append is allowed only with write-only access (2); read-write and read-only access both
		// throw.
		if (mode == 6 /*FileMode.Append*/) {
			if (access == 3 /*FileAccess.ReadWrite*/)
				throw new ArgumentRangeException("Append access can be requested only in write-only mode.");
			else if (access == 1 /*FileAccess.Read*/) {

				throw new ArgumentRangeException(StringUtil.formatString("Combining FileMode: {0} with FileAccess: {1} is invalid.",
						Node2.nameOf(FileMode.class,mode), 
						Node2.nameOf(FileAccess.class, access)));
			}
		}

		// Modes that create or empty the file cannot be combined with read-only access.
		if ((mode == 2 /*FileMode.Create*/|| mode == 1 /*FileMode.CreateNew*/|| mode == 5 /*FileMode.Truncate*/)
				&& access == 1 /*FileAccess.Read*/)

			throw new ArgumentRangeException(StringUtil.formatString("Combining FileMode: {0} with FileAccess: {1} is invalid.",
					Node2.nameOf(FileMode.class,mode), 
					Node2.nameOf(FileAccess.class, access)));

		// For an existing file, CreateNew fails, Create and Truncate delete it before the handle
		// is opened, and the other modes open it as it is.
		if (file.exists()) {

			if (mode == 1 /*FileMode.CreateNew*/)
				throw new IoException("Can't create new file. File '"
						+ path + "' already exist.");

			if (mode == 2 /*FileMode.Create*/ || mode == 5 /*FileMode.Truncate*/)
				file.delete();

			if (buffered) {
				this.handle = new FileHandle(file, fileMode, bufferSize);
			} else {
				this.handle = new FileHandle(file, fileMode);
			}

			// Append starts at the current end; for a 120-byte file the position becomes 120.
			if (mode == 6 /*FileMode.Append*/) {
				this.handle.seek(this.handle.getLength());
			}

		} else {
			// A missing file is an error only for Open and Truncate; the other modes go on to
			// create it.
			if (mode == 3 /*FileMode.Open*/||mode == 5 /*FileMode.Truncate*/) {
				throw new FileNotFoundEx("Can't find file: "+path+".",path);
			}
			// Buffered opens use the derived mode, except for read-only OpenOrCreate, which the
			// next branch handles whether or not buffering is on.
			if (buffered && !(fileMode.equals("r") && mode == 4 /*FileMode.OpenOrCreate*/))
				this.handle = new FileHandle(file, fileMode, bufferSize);
			else if (fileMode.equals("r") && mode == 4 /*FileMode.OpenOrCreate*/ ) {
				// The file does not exist yet, so it is opened writable to create it.
				this.handle = buffered ? new FileHandle(file, "rw", bufferSize) : new FileHandle(file, "rw");
				this.handle.setCreated(true);
			} else
				this.handle = new FileHandle(file, fileMode);
		}

		// Every successful open is seekable; only release clears this flag.
		this.seekable = true;
	}

	@Override
	public void flushBuffer ()
	{
		if (this.closed)
			throw new ObjectDisposedException ("Cannot access a closed file.");

		this.handle.flush();
	}

	@Override
	public boolean canWrite() {
		return this.canWrite;
	}

	@Override
	public Awaitable beginRead(byte[] array,
			int offset,
			int numBytes,
			Branch userCallback,
			Object stateObject) {
		// The arguments and the closed state are validated before the base stream starts the read.
		// The bounds test subtracts instead of adding, so offset plus count cannot overflow; for
		// example, length 10, offset 8 and count 3 give 2 < 3, which throws.
		if (array == null)
			throw new ArgumentNullException ("buffer");
		if (offset < 0)
			throw new ArgumentOutOfRangeException ("offset", "Non-negative number required.");
		if (numBytes < 0)
			throw new ArgumentOutOfRangeException ("numBytes", "Non-negative number required.");
		if (array.length - offset < numBytes)
			throw new ArgumentRangeException ("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
		if (this.closed)
			throw new ObjectDisposedException ("Cannot access a closed file.");

		return super.beginRead (array, offset, numBytes, userCallback, stateObject);
	}

	@Override
	public void writeByte(byte value) {
		if (this.closed)
			throw new ObjectDisposedException("Cannot access a closed file.");

		// Closed is checked before write support, so a closed stream reports disposal rather than
		// not-supported.
		if (!this.canWrite)
			throw new NotSupportedException("Stream does not support writing.");

		this.handle.write(value);
	}

	@Override
	public int readRaw(byte[] buffer,
			int offset,
			int count) {
		if (buffer == null)
			throw new ArgumentNullException("array", "Buffer cannot be null.");

		if (offset < 0)
			throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");

		if (count < 0)
			throw new ArgumentOutOfRangeException("count", "Non-negative number required.");

		if (buffer.length - offset < count)
			throw new ArgumentRangeException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");

		if (this.closed)
			throw new ObjectDisposedException("Cannot access a closed file.");

		if (!this.canRead)
			throw new NotSupportedException( "Stream does not support reading.");

		int res = this.handle.read(buffer, offset, count);

		// End of file is reported as zero bytes read.
		if (res == -1) {
			res = 0;
		}
		return res;
	}

	@Override
	public boolean canSeek() {
		return this.seekable;
	}

	@Override
	public void setLength(long value) {
		// Negative lengths and Long.MAX_VALUE are rejected before the closed and capability
		// checks.
		if (value < 0)
			throw new ArgumentOutOfRangeException("length", "Non-negative number required.");

		if (value == Long.MAX_VALUE)
			throw new ArgumentOutOfRangeException("length", "file length too big");
		if (this.closed)
			throw new ObjectDisposedException("Cannot access a closed file.");

		// Changing the length needs both seek support and write support.
		if (!this.canSeek())
			throw new NotSupportedException("Stream does not support seeking.");

		if (!this.canWrite)
			throw new NotSupportedException("Stream does not support writing.");

		this.handle.setLength(value);
	}

	@Override
	public boolean canRead() {
		return this.canRead;
	}

	@Override
	public long getLength() {
		// Position and length queries both require an open, seekable stream.
		if (this.closed)
			throw new ObjectDisposedException ("Cannot access a closed file.");
		if (!this.canSeek())
			throw new NotSupportedException ("Stream does not support seeking.");

		return this.handle.getLength();
	}

	@Override
	public void endWrite(Awaitable asyncWriteResult) {

		// A null result is rejected here; all other checks are left to the base stream.
		if (asyncWriteResult == null)
			throw new ArgumentNullException("asyncResult");

		super.endWrite(asyncWriteResult);
	}

	@Override
	public Awaitable beginWrite(byte[] array,
			int offset,
			int numBytes,
			Branch userCallback,
			Object stateObject) {

		if (array == null)
			throw new ArgumentNullException ("array");
		if (offset < 0)
			throw new ArgumentOutOfRangeException ("offset", "Non-negative number required.");
		if (numBytes < 0)
			throw new ArgumentOutOfRangeException ("numBytes", "Non-negative number required.");
		// This is the same slice rule as on the read path: with a 16-byte array and offset 16,
		// only a zero count passes.
		if (array.length - offset < numBytes)
			throw new ArgumentRangeException ("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
		if (this.closed)
			throw new ObjectDisposedException ("Cannot access a closed file.");

		return super.beginWrite(array, offset, numBytes, userCallback, stateObject);
	}

	@Override
	public int endRead(Awaitable asyncReadResult) {

		if (asyncReadResult == null)
			throw new ArgumentNullException("asyncResult");

		return super.endRead(asyncReadResult);
	}

	@Override
	public long seek (long offset, int origin) {
		// Origin 0 counts from the start, 1 from the current position and 2 from the end; any
		// other origin throws, even before the closed check.
		if (origin < 0 || origin > 2)
			throw new ArgumentRangeException ("Invalid seek origin.");
		if (this.closed)
			throw new ObjectDisposedException ("Cannot access a closed file.");
		if (!this.canSeek ())
			throw new NotSupportedException ("Stream does not support seeking.");
		switch (origin){
		case 0:
			this.handle.seek(offset);
			break;
		case 1:
			// For example, at position 10, seek(5, 1) moves to 15.
			this.handle.seek(this.handle.getPosition() + offset);
			break;
		case 2:
			// For example, with length 100, seek(-4, 2) moves to 96.
			this.handle.seek(this.handle.getLength() + offset);
			break;
		}

		// The return value is the position the handle reports after the move, not the computed
		// target.
		return this.handle.getPosition();
	}

	@Override
	protected void decrementAndRelease(boolean disposing) {

		try {
			// The handle is closed only if it is still open, so a second release skips this step.
			if (this.handle != null && !this.handle.isClosed())
				this.handle.close();
		} finally {
			// The flags are cleared in finally, so they drop even when closing the handle throws;
			// canSeek then reports false.
			this.canRead = false;
			this.canWrite = false;
			this.seekable = false;

			super.decrementAndRelease(disposing);

			// closed becomes true only after the base release has returned.
			this.closed = true;
		}
	}

	@Override
	public void write(byte[] buffer,
			int offset,
			int count) {

		if (buffer == null)
			throw new ArgumentNullException("array", "Buffer cannot be null.");

		// Unlike the read path, count is validated before offset; this only changes which error is
		// reported when both are negative.
		if (count < 0)
			throw new ArgumentOutOfRangeException("count", "Non-negative number required.");

		if (offset < 0)
			throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");

		if ( buffer.length - offset < count)
			throw new ArgumentRangeException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");

		if (this.closed)
			throw new ObjectDisposedException("Cannot access a closed file.");

		if (!canWrite)
			throw new NotSupportedException( "Stream does not support writing.");

		this.handle.write(buffer, offset, count);
	}

	@Override
	public void setPosition(long value) {
		// Only negative positions are rejected; a position past the end is passed to the handle
		// unchanged.
		if (value < 0)
			throw new ArgumentOutOfRangeException ("value", "Non-negative number required.");

		if (this.closed)
			throw new ObjectDisposedException ("Cannot access a closed file.");

		if (!this.canSeek())
			throw new NotSupportedException ("Stream does not support seeking.");

		this.handle.seek(value);
	}

	@Override
	public long getPosition() {
		if (this.closed)
			throw new ObjectDisposedException ("Cannot access a closed file.");

		if (!this.canSeek())
			throw new NotSupportedException ("Stream does not support seeking.");

		return this.handle.getPosition();
	}

	@Override
	public int readByte() {
		if (this.closed)
			throw new ObjectDisposedException("Cannot access a closed file.");

		if (!this.canRead)
			throw new NotSupportedException( "Stream does not support reading.");

		// The result is whatever the handle's readByte returns; unlike readRaw, no end-of-file
		// mapping is applied.
		return this.handle.readByte();
	}
}
