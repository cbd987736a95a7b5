package app.purchase.api;

import app.purchase.common.util.collections.generic.NodeList2;

/**
 * List of subscriptions returned by SubscriptionsApi.getSubscriptions.
 */
public final class SubscriptionResource extends NodeList2<Subscription>
{
}
