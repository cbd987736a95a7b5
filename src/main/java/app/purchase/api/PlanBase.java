package app.purchase.api;

import app.dictionary.GenericList;

/**
 List of subscription entries.
*/
public final class PlanBase extends GenericList<SubscriptionEntry>
{
}
