/*
 * A CipherSuite subclass whose protected constructor always passes zero to the base.
 */
package app.crypto.mode;

public class CipherSuiteBase extends CipherSuite
{
	protected CipherSuiteBase()
	{
		super(0);
	}
}
