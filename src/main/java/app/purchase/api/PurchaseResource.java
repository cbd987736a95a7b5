/*
 * Typed GenericList of Purchase, the list held inside each PurchaseHolder.
 */
package app.purchase.api;

import app.dictionary.GenericList;

public final class PurchaseResource extends GenericList<Purchase>
{
}
