package app.purchase.api;

import app.util.hash.ValueConverter;
import app.bytes.util.StringUtil;
import app.dictionary.GenericList;

public final class SubscriptionsApi
{
	/**
	 * The base URL is fixed here from the client's environment and does not follow later changes.
	 */
	public SubscriptionsApi(Branch inv)
	{
		this.client = inv;
		this.baseUrl = this.client.getEnvironment().getBaseUrl();
	}

	private final Branch client;
	private final String baseUrl;

	/**
	@return PurchaseHolder
	*/
	public final PurchaseHolder getProduct(long id)
	{
		// For example, id 42 gives "{baseUrl}/products/42".
		String uri = StringUtil.formatString("{0}/products/{1}", this.baseUrl, ValueConverter.unwrap(id));

		return this.client.getPurchaseHolder(uri);
	}

	/**
	 * The site is replaced when the public API key ends with one of the known site suffixes.
	 * The status filter is always empty and the page parameters are passed as null.
	@return SubscriptionResource
	*/
	public final SubscriptionResource getSubscriptions(String site, GenericList<String> referenceIds, Integer pageNumber, Integer pageSize, String publicApiKey, String privateApiKey)
	{
		String uri;
		final String status = StringUtil.EMPTY;
		// The key is lowercased only for the suffix match, so the match ignores case. The URL
		// still carries the key as given.
		final String lowerPublicApiKey = StringUtil.toLower(publicApiKey);
		if (StringUtil.endsWith(lowerPublicApiKey, "asposeforcloud"))
		{
			site = "asposeforcloud";
		}
		else if (StringUtil.endsWith(lowerPublicApiKey, "groupdocsforcloud2"))
		{
			site = "groupdocsforcloud2";
		}
		else if (StringUtil.endsWith(lowerPublicApiKey, "conholdateforcloud"))
		{
			site = "conholdateforcloud";
		}
		else if (StringUtil.endsWith(lowerPublicApiKey, "conholdate"))
		{
			// If no suffix matches, the site argument is used unchanged.
			site = "conholdate";
		}

		// Both keys go into the query string as given, with no escaping here.
		uri = StringUtil.formatString("{0}/subscriptions/site-{1}?status={2}&pageNumber={3}&pageSize={4}&publicApiKey={5}&privateApiKey={6}", this.baseUrl, site, status, ValueConverter.unwrap(null), ValueConverter.unwrap(null), publicApiKey, privateApiKey);

		return this.client.getSubscriptions(uri);
	}

	/**
	/ <param name="id">The subscription id.</param>
	/ <param name="subscriptionPlan">The subscription plans.</param>
	@return void
	*/
	public final void postItems(long id, Trailer subscriptionPlan)
	{
		String url;
		// For example, id 7 gives "{baseUrl}/subscriptions/7/items".
		url = StringUtil.formatString("{0}/subscriptions/{1}/items", this.baseUrl, ValueConverter.unwrap(id));

		this.client.sendItems(url, subscriptionPlan);
	}
}
