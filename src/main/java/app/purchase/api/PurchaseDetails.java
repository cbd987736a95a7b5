/*
 * Wrapper around one Purchase, which stays null until setPurchase runs.
 */
package app.purchase.api;

public final class PurchaseDetails
{
	private Purchase purchase;

	public void setPurchase(Purchase value)
	{
		this.purchase = value;
	}

	public Purchase getPurchase()
	{
		return this.purchase;
	}
}
