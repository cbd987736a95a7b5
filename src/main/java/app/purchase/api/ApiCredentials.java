/*
 * Holds an environment and a public and private API key pair; the three-argument constructor first
 * chains to the no-argument one, which sets the retry count to zero.
 */
package app.purchase.api;

public final class ApiCredentials
{
	public ApiCredentials()
	{
		this.retryCount = 0;
	}
	public ApiCredentials(Environment2 environment, String publicApiKey, String privateApiKey)
	{
		this();
		this.environment = environment;
		this.publicKey = publicApiKey;
		this.privateKey = privateApiKey;
	}

	private String privateKey;

	public String getPrivateKey()
	{
		return this.privateKey;
	}

	private Environment2 environment;

	public Environment2 getEnvironment()
	{
		return this.environment;
	}

	private String publicKey;

	public String getPublicKey()
	{
		return this.publicKey;
	}

	/**
	 * No setter exists, so this stays 0 after construction.
	 */
	private int retryCount;

	public int getRetryCount()
	{
		return this.retryCount;
	}
}
