package app.purchase.api;

import app.dictionary.GenericList;

/**
 List of subscription plans.
*/
public final class Trailer extends GenericList<SubscriptionPlan>
{
}
