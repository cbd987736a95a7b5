package app.purchase.api;

import app.purchase.common.util.collections.generic.NodeList2;

/**
 * List of purchases, held by PurchaseHolder.
 */
public final class PurchaseResource extends NodeList2<Purchase>
{
}
