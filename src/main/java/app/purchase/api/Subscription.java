/*
 * Subscription with an id, a name and a PurchaseDetails list; the list is created empty in the
 * constructor and has no setter.
 */
package app.purchase.api;

public final class Subscription
{
	public Subscription()
	{
		this.details = new DetailsResource();
	}

	private long id;
	public long getId()
	{
		return this.id;
	}

	private String name;
	public String getName()
	{
		return this.name;
	}

	private DetailsResource details;
	public DetailsResource getDetails()
	{
		return this.details;
	}

	public void setId(long value)
	{
		this.id = value;
	}

	public void setName(String value)
	{
		this.name = value;
	}
}
