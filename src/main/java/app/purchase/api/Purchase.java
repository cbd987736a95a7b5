/*
 * Purchase record pairing a customer id and product id with a PlanBase list of subscription
 * entries, created empty in the constructor and never replaced.
 */
package app.purchase.api;

public final class Purchase
{
	public Purchase()
	{
		this.object = new PlanBase();
	}

	private long customerId;

	public long getCustomerId()
	{
		return this.customerId;
	}

	private long productId;

	public long getProductId()
	{
		return this.productId;
	}

	private PlanBase object;

	public PlanBase getObject()
	{
		return this.object;
	}

	public void setCustomerId(long value)
	{
		this.customerId = value;
	}

	public void setProductId(long value)
	{
		this.productId = value;
	}
}
