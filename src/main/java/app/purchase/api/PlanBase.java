package app.purchase.api;

import app.purchase.common.util.collections.generic.NodeList2;

/**
 List of subscription entries.
*/
public final class PlanBase extends NodeList2<SubscriptionEntry>
{
}
