/*
 * One subscription plan with start and end times, title, description, code, active flag and a
 * Decimal of items; plans are gathered in a Trailer for SubscriptionsApi.postItems.
 */
package app.purchase.api;

import app.bytes.util.Decimal;

public final class SubscriptionPlan
{
	public SubscriptionPlan()
	{
		this.items = new Decimal();
	}

	private long startTime;

	public long getStartTime()
	{
		return startTime;
	}

	private long endTime;

	public long getEndTime()
	{
		return endTime;
	}

	/**
	 * Title, description and code have no setters here, so they stay null.
	 */
	private String title;

	public String getTitle()
	{
		return title;
	}

	private String description;

	public String getDescription()
	{
		return description;
	}

	private String code;

	public String getCode()
	{
		return code;
	}

	private boolean active;

	public boolean isActive()
	{
		return active;
	}

	public void setActive( boolean value )
	{
		this.active = value;
	}

	public final void setEndTime( long value )
	{
		this.endTime = value;
	}

	public void setStartTime( long value )
	{
		this.startTime = value;
	}

	private Decimal items;

	public Decimal getItems()
	{
		return items;
	}

	/**
	 * The items field keeps its own Decimal instance, into which the source writes via
	 * copyValueTo; a null source throws a NullPointerException.
	 */
	public final void copyItemsFrom( Decimal source )
	{
		source.copyValueTo( this.items );
	}
}
