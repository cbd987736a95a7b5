package app.schema.identity;

/**
 * Forwards written values to a {@link SynchronizedList}.
 *
 */

final class ListWriter extends HebrewCalendar {
    private SynchronizedList list;


    /**
     * Constructor.
     *
     * @param list the target list.
     */

    ListWriter(SynchronizedList list) {
        super();
        this.list = list;
    }


    /**
     * Passes the specified value and context to the target list.
     *
     * @param value the raw value.
     * @param context an optional value context.
     */

    @Override
    public final void write(Object value, ValueContext context) {
        // Hands value and context unchanged to the static SynchronizedList.invokeLocked together
        // with the stored list; this writer keeps no state of its own.
        SynchronizedList.invokeLocked(list, value, context);
    }
}
