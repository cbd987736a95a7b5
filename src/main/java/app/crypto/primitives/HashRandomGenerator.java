/*
 * Wraps a BaseCalendar object sized to the requested strength and keeps its key in a KeyPairStore
 * built from a DrbgConfig. When a configuration is supplied, an alias already stored is loaded at
 * construction. Otherwise onKeyGenerated exports and saves the key once. Signature checks and
 * parameter import and export go straight to the BaseCalendar object.
 */
package app.crypto.primitives;

import app.bytes.util.Singleton;
import app.crypto.rsa.BaseCalendar;
import app.crypto.rsa.KeyPairStore;
import app.crypto.rsa.Localization;

public final class HashRandomGenerator extends DsaPublicKey
	{

	boolean hasParams;
	private boolean closed;
	BaseCalendar digest;
	KeyPairStore config;
	private boolean exportAllowed = true;
	boolean seeded;

	public HashRandomGenerator()
		{
		this( 1024, null );
		}

	public HashRandomGenerator( int strength )
		{
		this( strength, null );
		}

	public HashRandomGenerator( int strength, DrbgConfig config )
		{
		legalKeySizes = new KeySizes[1];
		// Legal sizes run from 512 to 1024 in steps of 64, and they are set before setKeySize
		// receives strength.
		legalKeySizes[0] = new KeySizes( 512, 1024, 64 );
		setKeySize( strength );
		digest = new BaseCalendar( strength );
		digest.listNode.add( new MemberInvoker( this ) );
		// hasParams decides later whether onKeyGenerated saves a key and whether disposal may
		// delete the stored entry.
		hasParams = config != null;
		if ( config == null )
			{
			this.config = new KeyPairStore( new DrbgConfig( 13 ) );
			}	// Then
		else
			{
			this.config = new KeyPairStore( config );
			this.config.load();
			// A non-null alias means a key was saved earlier. Marking the generator seeded stops
			// onKeyGenerated from saving again.
			if ( this.config.getAlias() != null )
				{
				this.seeded = true;
				loadKey( this.config.getAlias() );
				}	// Then
			}	// Else
		}	// HashRandomGenerator()

	public HashRandomGenerator( DrbgConfig config )
		{
		this( 1024, config );
		}

	// Stores the generated key once, when a configuration was supplied.
	static void onKeyGenerated( HashRandomGenerator generator, Object sender, Singleton args )
		{
		if ( generator.hasParams && !generator.seeded )
			{
			generator.config.setAlias( generator.exportKey( !generator.digest.isExportable() ) );
			generator.config.save();
			generator.seeded = true;
			}
		}

	@Override
	public final boolean verify( byte[] value, byte[] nonce )
		{
		return digest.verify( value, nonce );
		}

	@Override
	protected final void disposeInternal( boolean disposing )
		{
		// closed makes repeated disposal a no-op after the first cleanup.
		if ( !closed )
			{
			if ( seeded && !hasParams )
				{
				config.deleteEntry();
				}
			if ( digest != null )
				{
				digest.clear();
				}
			closed = true;
			}
		}

	@Override
	public final DsaParameters exportParameters( boolean includePrivateParameters )
		{
		// Private parameters are refused only while exportAllowed is false, and it starts true.
		if ( includePrivateParameters && !exportAllowed )
			{
			throw new CryptoException(
				Localization.getText( "Cannot export private key" ) );
			}
		return digest.exportParameters( includePrivateParameters );
		}

	@Override
	public final void importParameters( DsaParameters parameters )
		{
		digest.importParameters( parameters.produce() );
		}

	public final boolean isExportable()
		{
		return digest.isExportable();
		}
	}
