/*
 * Holds a PurchaseResource list, created empty in the constructor and never replaced.
 */
package app.purchase.api;

public final class PurchaseHolder
{
	public PurchaseHolder()
	{
		this.purchases = new PurchaseResource();
	}

	private PurchaseResource purchases;
	public PurchaseResource getPurchases()
	{
		return this.purchases;
	}
}
