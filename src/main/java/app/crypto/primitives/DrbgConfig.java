/*
 * Mutable settings holder whose constructors chain down to the four-argument form. That form
 * defaults strength to 1 and nonce and personalization to null, and always starts reseedCount at
 * -1.
 */
package app.crypto.primitives;

public final class DrbgConfig
	{
	private int counter;
	public int strength;
	public String nonce;
	public String personalization;
	public int reseedCount;

	public DrbgConfig()
		{
		this( 1 );
		}

	public DrbgConfig( int flags )
		{
		this( flags, null );
		}

	public DrbgConfig( int flags, String nonce )
		{
		this( flags, nonce, null );
		}

	public DrbgConfig( int flags, String nonce, String personalization )
		{
		this.strength = flags;
		this.nonce = nonce;
		this.personalization = personalization;
		this.reseedCount = -1;
		}

	public final int getCounter()
		{
		return counter;
		}
	public final void setCounter( int value )
		{
		counter = value;
		}
	}
