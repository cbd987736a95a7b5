/*
 * Abstract base for calendars. Subclasses answer date-field queries for a DateTime2 and supply
 * createCopy, while this class holds the read-only flag that ensureWritable checks and a current
 * year that starts unset at -1. clone builds its result through createCopy and then clears the
 * read-only flag.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars;

import app.bytes.util.DateTime2;
import app.bytes.util.InvalidStateException;
import app.bytes.util.ValueSource;

public abstract class Calendar implements ValueSource, Cloneable
{
	private boolean readOnly;
	protected int currentYear = -1;

	protected Calendar()
	{
	}

	public abstract int getDayOfMonth(DateTime2 time);

	public abstract int getYear(DateTime2 time);

	protected final void ensureWritable()
	{
		if (readOnly) throw new InvalidStateException("InvalidOperation_ReadOnly");
	}

	public abstract int getDayOfWeek(DateTime2 time);

	public DateTime2 getMaxSupportedDate()
	{
		return DateTime2.MaxValue.copy();
	}

	public DateTime2 getMinSupportedDate()
	{
		return DateTime2.MinValue.copy();
	}

	@Override
	public Object clone()
	{
		final var clone=(Calendar)createCopy();
		// Clearing the flag makes the clone writable even when this calendar is read-only.
		clone.readOnly=false;
		return clone;
	}

	public abstract int[] getEras();

	/**
	 * A new instance of the same calendar with the same settings; clone() makes it writable.
	 */
	public abstract Object createCopy();

	public abstract int getEra(DateTime2 time);

	public abstract int getMonth(DateTime2 time);
}
