package app.purchase.api;

import app.purchase.common.util.collections.generic.NodeList2;

/**
 List of subscription plans.
*/
public final class Trailer extends NodeList2<SubscriptionPlan>
{
}
