/*
 * Fixed set of four environments with integer codes 0 to 3, each mapping to the base URL that
 * SubscriptionsApi prefixes to every request URI.
 */
package app.purchase.api;

import app.bytes.util.NotSupportedException;

public final class Environment2
{
	// Local environment
	public static Environment2 LOCAL = new Environment2(0);
	// Dev environment
	public static Environment2 DEV = new Environment2(1);
	// QA environment
	public static Environment2 QA = new Environment2(2);
	// Production environment
	public static Environment2 PRODUCTION = new Environment2(3);

	private int value;
	private Environment2(int value)
	{
		this.value = value;
	}

	public final int getValue()
	{
		return this.value;
	}

	public final String getBaseUrl()
	{
		switch(value)
		{

			case 0 /* LOCAL */:

				return "http://purchase-api-local.vendor.example/v1.2";

			// DEV has no return of its own and falls through to QA, so both use the same URL.
			case 1 /* DEV */:

			case 2 /* QA */:

				return "https://purchase-api-qa.vendor.example/v1.2";
			
			case 3 /* PRODUCTION */:

				return "https://purchase-api.vendor.example/v1.2";
			
			// None of the four constants reaches this branch, since their codes are 0 to 3.
			default:
				throw new NotSupportedException("Unsupported environment.");
		}
	}
}
