/*
 * Builds credentials from an environment and key pair once in the constructor, then hands them to
 * every SubscriptionsApi it creates.
 */
package app.purchase.api;

public final class ApiFactory
{
	public ApiFactory(Environment2 environment, String publicApiKey, String privateApiKey)
	{
		this.credentials = new ApiCredentials(environment, publicApiKey, privateApiKey);
		// A null environment fails here with a NullPointerException, after the credentials field
		// is already assigned.
		switch(environment.getValue())
		{
			case 0 /* LOCAL */:
			{
				Environment2 test = Environment2.LOCAL;
				break;
			}
			case 1 /* DEV */:
			{
				Environment2 test = Environment2.DEV;
				break;
			}
			case 2 /* QA */:
			{
				Environment2 test = Environment2.QA;
				break;
			}
			case 3 /* PRODUCTION */:
			{
				Environment2 test = Environment2.PRODUCTION;
				break;
			}
		}
	}

	private ApiCredentials credentials;
	/**
	 * Each call wraps the same shared credentials object in a new Branch.
	 */
	public SubscriptionsApi createSubscriptionsApi()
	{
		return new SubscriptionsApi(new Branch(this.credentials));
	}
}
