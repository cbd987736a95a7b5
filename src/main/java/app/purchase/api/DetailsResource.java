package app.purchase.api;

import app.purchase.common.util.collections.generic.NodeList2;

/**
 * List of purchase details. Each Subscription owns one, created empty.
 */
public final class DetailsResource extends NodeList2<PurchaseDetails>
{
}
