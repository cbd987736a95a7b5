/*
 * Random byte source backed by one SecureRandom. fillNonZeroBytes draws batches twice the target's
 * length and copies only nonzero bytes, in order, until every slot of the target is filled.
 */
package app.crypto.primitives;

import app.bytes.util.ArgumentNullException;
import java.security.SecureRandom;

public final class Declaration extends RandomNumberGenerator
	{

	private SecureRandom random = new SecureRandom();

	@Override
	public final void nextBytes( byte[] data )
		{
		if ( data == null )
			{
			throw new ArgumentNullException( "data" );
			}
		random.nextBytes( data );
		}

	@Override
	public final void fillNonZeroBytes( byte[] data )
		{
		if ( data == null )
			{
			throw new ArgumentNullException( "data" );
			}

		// Doubling the batch size means that one or two draws usually fill the target. For an
		// empty array the loop never runs.
		int length = data.length << 1;
		byte[] tmp = new byte[length];
		for ( int i = 0; i < data.length; )
			{
			random.nextBytes( tmp );
			for ( int k = 0; k < tmp.length && i != data.length; k++ )
				{
				if ( tmp[k] != 0 )
					{
					data[i++] = tmp[k];
					}
				}
			}
		}
	}
