/*
 * Typed GenericList of PurchaseDetails, held as each Subscription's details.
 */
package app.purchase.api;

import app.dictionary.GenericList;

public final class DetailsResource extends GenericList<PurchaseDetails>
{
}
