/*
 * Computes SHA-256 over data fed in pieces. writeBlock keeps a partial tail in a 64-byte buffer
 * and runs processBlock on each full block. digestFinal pads the tail with 0x80, zeros and the
 * 64-bit bit length, compresses one or two last blocks and writes the eight state words
 * big-endian. reset restores the initial state, and the constructor calls it.
 */
package app.crypto.primitives;

import app.bytes.util.Group;
import app.bytes.util.BufferCopier;
import app.bytes.util.UnsignedLong;

public class Sha256Digest extends BlockDigest
	{
	/**
	 * Bytes waiting in buffer; after writeBlock returns it is always below 64.
	 */
	private int bufferOffset;
	/**
	 * Bytes already compressed, raised by 64 on each processBlock call. The buffered tail is added
	 * only in digestFinal.
	 */
	private UnsignedLong byteCount;
	/**
	 * Each 32-bit word is kept in a long and masked when read, so a stored sum may exceed 32 bits
	 * between blocks.
	 */
	private long[] hashState = new long[8];
	private byte[] buffer = new byte[64];
	private long[] schedule = new long[64];

	@Override
	protected final void writeBlock( byte[] src, int srcOffset, int srcLength )
		{
		state = 1;
		if ( bufferOffset != 0 )
			{
			// Example: with 10 bytes buffered and 20 arriving, 20 < 54, so the bytes are only
			// appended.
			if ( srcLength < 64 - bufferOffset )
				{
				BufferCopier.copy(
					Group.wrap( src ),
					srcOffset,
					Group.wrap( buffer ),
					bufferOffset,
					srcLength );
				bufferOffset += srcLength;
				return;
				}

			// Fill the buffer to 64 bytes, compress it, then go on with the rest of src.
			int tmp = 64 - bufferOffset;
			BufferCopier.copy(
				Group.wrap( src ),
				srcOffset,
				Group.wrap( buffer ),
				bufferOffset,
				tmp );
			processBlock( buffer, 0 );
			bufferOffset = 0;
			srcOffset += tmp;
			srcLength -= tmp;
			}

		// Whole blocks are compressed straight from src. For example, 150 remaining bytes give two
		// blocks and a 22-byte tail copied to the start of buffer.
		int end = srcLength % 64;
		srcLength -= end;
		for ( int i = 0; i < srcLength; i += 64 )
			{
			processBlock( src, srcOffset + i );
			}

		if ( end != 0 )
			{
			BufferCopier.copy(
				Group.wrap( src ),
				srcOffset + srcLength,
				Group.wrap( buffer ),
				0,
				end );
			bufferOffset = end;
			}
		}

	@Override
	protected final byte[] digestFinal()
		{
		byte[] result = new byte[32];
		byte[] tmp;

		byte[] work = buffer;
		int offset = bufferOffset;
		// Since byteCount is a multiple of 64, length mod 64 equals the buffered tail size.
		UnsignedLong length = UnsignedLong.add( byteCount,
			new UnsignedLong( String.valueOf( offset ) ) );
		long loop = Long.valueOf(
			UnsignedLong.quotient( length, new UnsignedLong( "64" ) ).toString()
		).longValue();
		// pos is the gap from the tail to byte 56, where the length field starts. A 20-byte tail
		// gives pos 36 and a 64-byte block. A 60-byte tail gives -4 + 64 = 60, so size is 120 and
		// the padding spills into a second block.
		int pos = 56 - Integer.parseInt( UnsignedLong.subtract( length,
			UnsignedLong.multiply( new UnsignedLong( "64" ),
				new UnsignedLong( Long.toString( loop ) ) ) ).toString() );
		if ( pos <= 0 )
			{
			pos += 64;
			}

		int size = offset + pos;
		tmp = new byte[size + 8];

		for ( int i = 0; i < offset; i++ )
			{
			tmp[i] = work[i];
			}

		// The single 1 bit right after the message, then zeros up to the length field.
		tmp[offset] = ( byte )0x80;
		for ( int i = offset + 1; i < size; i++ )
			{
			tmp[i] = 0;
			}

		// Length in bits, written big-endian into the last eight bytes; a 3-byte message gives 24.
		UnsignedLong l = UnsignedLong.shiftLeft( length, 3 );
		tmp[size] = UnsignedLong.shiftRightUnsigned( l, 56 ).byteValue();

		tmp[size + 1] = UnsignedLong.shiftRightUnsigned( l, 48 ).byteValue();
		tmp[size + 2] = UnsignedLong.shiftRightUnsigned( l, 40 ).byteValue();
		tmp[size + 3] = UnsignedLong.shiftRightUnsigned( l, 32 ).byteValue();
		tmp[size + 4] = UnsignedLong.shiftRightUnsigned( l, 24 ).byteValue();
		tmp[size + 5] = UnsignedLong.shiftRightUnsigned( l, 16 ).byteValue();
		tmp[size + 6] = UnsignedLong.shiftRightUnsigned( l, 8 ).byteValue();
		tmp[size + 7] = l.byteValue();
		processBlock( tmp, 0 );

		// A 128-byte padded tail needs a second compression at offset 64.
		if ( size + 8 == 128 )
			{
			processBlock( tmp, 64 );
			}

		// Each word is masked to 32 bits and written big-endian, giving 8 × 4 = 32 bytes.
		for ( int i = 0; i < 8; i++ )
			{
			for ( int j = 0; j < 4; j++ )
				{
				result[( i << 2 ) + j] = ( byte )( ( hashState[i] & 0xFFFFFFFFl ) >>
					( 24 - ( j << 3 ) ) );
				}
			}

		// hashState and byteCount are not cleared here.
		state = 0;
		return result;
		}

	@Override
	public void reset()
		{
		// These are the standard SHA-256 initial words. Those above 0x7FFFFFFF carry the L suffix
		// so they stay positive as longs.
		byteCount = new UnsignedLong( "0" );
		bufferOffset = 0;
		hashState[0] = 0x6A09E667;
		hashState[1] = 0xBB67AE85L;
		hashState[2] = 0x3C6EF372;
		hashState[3] = 0xA54FF53AL;
		hashState[4] = 0x510E527F;
		hashState[5] = 0x9B05688CL;
		hashState[6] = 0x1F83D9AB;
		hashState[7] = 0x5BE0CD19L;
		}

	private void processBlock( byte[] block, int blockOffset )
		{
		long t1;
		long t2;
		long s0;
		long s1;
		long ch;
		long maj;
		int i;

		long[] k = RoundConstants.roundConstants;
		long[] w = schedule;
		// Counts this block toward the total length that digestFinal reads back.
		byteCount = UnsignedLong.add( byteCount, new UnsignedLong( "64" ) );
		// Loads 16 big-endian words. The int expression can be negative once widened, so every
		// later read masks with 0xFFFFFFFF.
		for ( i = 0; i < 16; i++ )
			{
			int position = blockOffset + ( i * 4 );
			w[i] = ( block[position] & 0xff ) << 24 | ( block[position + 1] & 0xff ) << 16 |
				( block[position + 2] & 0xff ) << 8 |
				( ( block[position + 3] & 0xff ) );
			}

		// Expands to 64 words with the small sigma functions. Each rotate is a right shift ORed
		// with a left shift masked to 32 bits.
		for ( i = 16; i < 64; i++ )
			{
			s0 = ( w[i - 15] & 0xFFFFFFFFl );
			s1 = w[i - 2] & 0xFFFFFFFFl;
			s0 = ( ( s0 >> 7 | ( s0 << 25 ) & 0xFFFFFFFFl ) ^
				( s0 >> 18 | ( s0 << 14 ) & 0xFFFFFFFFl ) ^ ( s0 >> 3 ) ) &
				0xFFFFFFFFl;
			s1 = ( ( s1 >> 17 | ( s1 << 15 ) & 0xFFFFFFFFl ) ^
				( s1 >> 19 | ( s1 << 13 ) & 0xFFFFFFFFl ) ^ ( s1 >> 10 ) ) &
				0xFFFFFFFFl;
			w[i] = ( ( w[i - 7] & 0xFFFFFFFFl ) + s0 +
				( w[i - 16] & 0xFFFFFFFFl ) + s1 ) & 0xFFFFFFFFl;
			}

		long a = hashState[0];
		long b = hashState[1];
		long c = hashState[2];
		long d = hashState[3];
		long e = hashState[4];
		long f = hashState[5];
		long g = hashState[6];
		long h = hashState[7];
		// Sixty-four rounds. t2 is big Sigma0 of a, and t1 sums h, big Sigma1 of e, ch, the round
		// constant and w[i].
		for ( i = 0; i < 64; i++ )
			{
			s0 = ( a & 0xFFFFFFFFl );
			s1 = ( e & 0xFFFFFFFFl );
			t2 = ( s0 >> 2 | ( s0 << 30 ) & 0xFFFFFFFFl ) ^
				( s0 >> 13 | ( s0 << 19 ) & 0xFFFFFFFFl ) ^
				( s0 >> 22 | ( s0 << 10 ) & 0xFFFFFFFFl );
			t1 = ( s1 >> 6 | ( s1 << 26 ) & 0xFFFFFFFFl ) ^
				( s1 >> 11 | ( s1 << 21 ) & 0xFFFFFFFFl ) ^
				( s1 >> 25 | ( s1 << 7 ) & 0xFFFFFFFFl );

			// ~s1 sets the upper 32 bits, but g is masked, so those bits drop out of ch.
			ch = ( s1 & ( f & 0xFFFFFFFFl ) ) ^ ( ~s1 & ( g & 0xFFFFFFFFl ) );
			maj = ( s0 & ( b & 0xFFFFFFFFl ) ) ^ ( s0 & ( c & 0xFFFFFFFFl ) ) ^
				( b & 0xFFFFFFFFl & ( c & 0xFFFFFFFFl ) );

			t1 = ( ( h & 0xFFFFFFFFl ) + t1 + ch + ( k[i] & 0xFFFFFFFFl ) +
				( w[i] & 0xFFFFFFFFl ) ) & 0xFFFFFFFFl;

			h = g;
			g = f;
			f = e;
			e = ( d + t1 & 0xFFFFFFFFl ) & 0xFFFFFFFFl;
			d = c;
			c = b;
			b = a;
			a = ( t1 + t2 + maj ) & 0xFFFFFFFFl;
			}

		// Adds the round result into the state; the sum is left unmasked, as noted for hashState.
		hashState[0] = ( hashState[0] & 0xFFFFFFFFl ) + a;
		hashState[1] = ( hashState[1] & 0xFFFFFFFFl ) + b;
		hashState[2] = ( hashState[2] & 0xFFFFFFFFl ) + c;
		hashState[3] = ( hashState[3] & 0xFFFFFFFFl ) + d;
		hashState[4] = ( hashState[4] & 0xFFFFFFFFl ) + e;
		hashState[5] = ( hashState[5] & 0xFFFFFFFFl ) + f;
		hashState[6] = ( hashState[6] & 0xFFFFFFFFl ) + g;
		hashState[7] = ( hashState[7] & 0xFFFFFFFFl ) + h;
		}

	public Sha256Digest()
		{
		// Reinitialize hash_state to initial state.
		reset();
		}
	}
