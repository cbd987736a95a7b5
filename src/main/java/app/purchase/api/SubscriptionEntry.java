/*
 * Id and name pair stored in a Purchase's PlanBase list; both are written only through setters.
 */
package app.purchase.api;

public final class SubscriptionEntry
{
	private long id;

	public void setId(long value)
	{
		this.id = value;
	}

	public long getId()
	{
		return this.id;
	}

	private String name;

	public void setName(String value)
	{
		this.name = value;
	}

	public String getName()
	{
		return this.name;
	}
}
