package app.schema.identity;

/**
 * Forwards written values to a {@link OsDetectException}.
 *
 */

final class ListWriter extends HebrewCalendar {
    private OsDetectException list;


    /**
     * Constructor.
     *
     * @param list the target list.
     */

    ListWriter(OsDetectException list) {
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
    public final void write(Object value, ValidationEvent context) {
        // Hands value and context unchanged to the static OsDetectException.raiseEvent together
        // with the stored list; this writer keeps no state of its own.
        OsDetectException.raiseEvent(list, value, context);
    }
}
