/*
 * Byte stream over a ByteAccumulator that is either write-only (no-argument constructor) or
 * read-only (array constructor). The mode is fixed at construction and checked only in readRaw and
 * write. All value helpers go through those two methods: readers pull exactly one to four bytes
 * into one shared scratch array and combine them most significant byte first, and writers split
 * values into that array in the same order. A short read raises AlertException. Length, position,
 * seek and flush go straight to the accumulator whatever the mode, so written data is read back by
 * passing toByteArray() to the array constructor.
 */
package app.crypto.mode;

import app.bytes.util.ArgumentRangeException;
import app.bytes.util.InvalidStateException;
import app.bytes.util.StringUtil;
import app.file.stream.AsyncStream;
import app.file.stream.ByteAccumulator;
import app.util.hash.ValueConverter;

/**
	* Defines an intermediate buffer object for TLS block handling.
	*
	*/
public class BlockBuffer extends AsyncStream
{
	/**
	 * Holds the bytes, the length and the position; every read, write and positioning call ends
	 * here.
	 */
	private ByteAccumulator delegate;
	/**
	 * Set only by the constructors, and exactly one of readable and writable is true.
	 */
	private boolean readable;
	/**
	 * Created lazily at four bytes and reused by every helper, so what one call leaves in it is
	 * overwritten by the next.
	 */
	private byte[] scratch;
	private boolean writable;

	/**
		* Default constructor. Creates a new write-only buffer object.
		*
		*/
	public BlockBuffer()
	{
		delegate = new ByteAccumulator(0);
		readable = false;
		// Write-only, so readRaw and every read helper throw InvalidStateException on this
		// instance.
		writable = true;
	}

	/**
		* Creates a new read-only buffer that wraps the given data.
		*
		* @param val A byte array containing the data, or null for an empty buffer.
		*
		*/
	public BlockBuffer(byte[] val)
	{
		if (val != null)
		{
			delegate = new ByteAccumulator(val);
		}
		else
		{
			// A null array gives an empty buffer, so the first read helper underruns and throws
			// AlertException.
			delegate = new ByteAccumulator();
		}

		readable = true;
		writable = false;
	}

	private byte[] fillScratch(int tint_Size)
	{
		// Sizes above four are rejected before anything is read, so no bytes are consumed, and
		// sizes up to four always fit the scratch array.
		if (tint_Size > 4)
		{
			throw new ArgumentRangeException("8 bytes maximum");
		}

		if (scratch == null)
		{
			scratch = new byte[4];
		}

		// readRaw applies the read-only check. Getting fewer bytes than requested means the data
		// ran out, for example asking for 3 with only 2 left.
		if (readRaw(scratch, 0, tint_Size) != tint_Size)
		{
			throw new AlertException(StringUtil.formatString("buffer underrun"));
		}

		// The shared array itself is returned, so callers must use its first tint_Size bytes
		// before any other helper runs.
		return scratch;
	}

	/**
		* Flushes this buffer.
		* <remarks>This method simply flushes the back end.</remarks>
		*
		*/
	@Override
	public void flushBuffer()
	{
		delegate.flushBuffer();
	}

	/**
		* Gets a value indicating whether the current stream supports write operations.
		* @return <b>true</b> if the stream supports write operations; otherwise, <b>false</b>. If the value is <b>false</b>, {@link #write(byte[], int, int)} will throw an exception.
		*
		*/
	@Override
	public boolean canWrite()
	{
		return writable;
	}

	/**
		* Reads a block of bytes from the stream and writes the data in a specific buffer.
		* @param buffer <b>Byte</b> array used to store bytes that have been read.
		* @param offset An integer value specifying the byte location in <code>buffer</code> at which to begin storing the data read from the current stream.
		* @param count An integer value specifying the maximum number of bytes to be read from the current stream.
		* @return The total number of bytes read into the buffer.
		*
		*/
	@Override
	public int readRaw(byte[] buffer, int offset, int count)
	{
		if (!readable)
		{
			throw new InvalidStateException("Read operations are not allowed by this stream");
		}

		return delegate.readRaw(buffer, offset, count);
	}

	/**
		* Resets this buffer.
		*
		*/
	public void reset()
	{
		// Not gated by the mode flags, so it empties the buffer in either mode. The position goes
		// back to 0 after the length is cleared, so the next write starts at the beginning.
		delegate.setLength(0L);
		delegate.setPosition(0L);
	}

	/**
		* Gets a value indicating whether the current position has reached the length.
		*
		*/
	public boolean hasReachedLimit()
	{
		// An empty buffer reports true at once, and a buffer of length 5 read up to position 5
		// also reports true.
		return getPosition() >= getLength();
	}

	/**
		* Writes the contents of the specified byte buffer to the stream.
		* @param v The contents to be written.
		*
		*/
	public void writeAll(byte[] v)
	{
		// A null array fails on v.length before write is reached.
		write(v, 0, v.length);
	}

	/**
		* Writes a single byte to the stream.
		* @param v The byte to be written.
		*
		*/
	public void writeByte2(byte v)
	{
		if (scratch == null)
		{
			scratch = new byte[4];
		}

		scratch[0] = v;
		// Only the first scratch slot is sent, and write still throws on a read-only buffer.
		write(scratch, 0, 1);
	}

	/**
		* Reads a two-byte value from the stream.
		*
		*/
	public short readShort()
	{
		byte[] v = fillScratch(2);
		// The first byte is shifted into bits 8 to 15 and OR-ed with the second, so the pair is
		// read most significant byte first.
		return ValueConverter.toShort(ValueConverter.toInt(v[0], 6) << 8 | ValueConverter.toInt(v[1], 6), 9);
	}

	/**
		* Gets a value indicating whether the current stream supports seek operations.
		*
		*/
	@Override
	public boolean canSeek()
	{
		return delegate.canSeek();
	}

	/**
		* Sets the length of the current stream.
		* @param value An integer specifying the desired length of the current stream in bytes.
		*
		*/
	@Override
	public void setLength(long value)
	{
		// Not checked against the mode flags, so even a read-only buffer can be truncated or
		// extended.
		delegate.setLength(value);
	}

	/**
		* Gets a value indicating whether the current stream supports read operations.
		*
		*/
	@Override
	public boolean canRead()
	{
		return readable;
	}

	/**
		* Gets the length in bytes of the stream.
		*
		*/
	@Override
	public long getLength()
	{
		return delegate.getLength();
	}

	/**
		* Reads one byte from the stream.
		*
		*/
	public byte readByte3()
	{
		return fillScratch(1)[0];
	}

	/**
		* Reads the specified number of bytes from the current stream.
		*
		*/
	public byte[] readBytes(int num)
	{
		// A num of zero returns an empty array without error, and a negative num fails in the
		// array allocation.
		byte[] retArray = new byte[num];
		if (readRaw(retArray, 0, num) != num)
		{
			throw new AlertException("buffer underrun");
		}

		return retArray;
	}

	/**
		* Writes an int value to the stream.
		* @param ui The value to be written
		*
		*/
	public void writeInt(int ui)
	{
		if (scratch == null)
		{
			scratch = new byte[4];
		}

		// Bytes go out most significant first: shifts of 24, 16, 8 and 0 fill slots 0 to 3.
		scratch[0] = ValueConverter.toByte(ui >> 24, 9);
		scratch[1] = ValueConverter.toByte(ui >> 16, 9);
		scratch[2] = ValueConverter.toByte(ui >> 8, 9);
		scratch[3] = ValueConverter.toByte(ui, 9);
		write(scratch, 0, 4);
	}

	/**
		* Converts the current stream to a byte array.
		*
		*/
	public byte[] toByteArray()
	{
		return delegate.toArray();
	}

	/**
		* Sets the position within the current stream.
		* @param offset A byte offset relative to the <code>origin</code> parameter.
		* @param origin A value indicating the reference point used to obtain the new position.
		* @return The new position within the current stream.
		*
		*/
	@Override
	public long seek(long offset, int origin)
	{
		return delegate.seek(offset, origin);
	}

	/**
		* Writes a two-byte value to the stream.
		* @param value The value to be written.
		*
		*/
	public void writeShort(short value)
	{
		if (scratch == null)
		{
			scratch = new byte[4];
		}

		scratch[0] = ValueConverter.toByte(value >> 8, 9);
		scratch[1] = ValueConverter.toByte(value, 7);
		write(scratch, 0, 2);
	}

	/**
		* Writes a medium value to the stream.
		* @param value The value to be written, only 3 bytes will be used.
		*
		*/
	public void writeMedium(int value)
	{
		if (scratch == null)
		{
			scratch = new byte[4];
		}

		// Only shifts of 16, 8 and 0 are taken, so bits above the low 24 are not written.
		scratch[0] = ValueConverter.toByte(value >> 16, 9);
		scratch[1] = ValueConverter.toByte(value >> 8, 9);
		scratch[2] = ValueConverter.toByte(value, 9);
		write(scratch, 0, 3);
	}

	/**
		* Writes a block of bytes to the current stream using data read from a buffer.
		* @param buffer The buffer to write data from.
		* @param offset The byte offset in <code>buffer</code> at which to begin writing from.
		* @param count The maximum number of bytes to write.
		*
		*/
	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		if (!writable)
		{
			throw new InvalidStateException("Write operations are not allowed by this stream");
		}

		delegate.write(buffer, offset, count);
	}

	/**
		* Reads a medium (3-byte) value from the stream.
		* @return The value read.
		*
		*/
	public int readMedium()
	{
		byte[] v = fillScratch(3);
		// The same big-endian assembly as readShort over three bytes, with the first byte landing
		// in bits 16 to 23.
		return ValueConverter.toInt(v[0], 6) << 16 | ValueConverter.toInt(v[1], 6) << 8 | ValueConverter.toInt(v[2], 6);
	}

	/**
		* Sets the current position of the stream.
		* @param value The desired position of the current stream.
		*
		*/
	@Override
	public void setPosition(long value)
	{
		delegate.setPosition(value);
	}

	/**
		* Gets the current position of this stream.
		*
		*/
	@Override
	public long getPosition()
	{
		return delegate.getPosition();
	}
}
