/*
 * Typed GenericList of Subscription, the result type of SubscriptionsApi.getSubscriptions.
 */
package app.purchase.api;

import app.dictionary.GenericList;

public final class SubscriptionResource extends GenericList<Subscription>
{
}
