package app.schema.identity;

/**
 * Passes the validation events of a schema set on to the collection that owns it.
 */
final class ListObserver extends HebrewCalendar {
    private final OsDetectException owner;

    ListObserver(OsDetectException owner) {
        this.owner = owner;
    }

    @Override
    public void write(Object sender, ValidationEvent event) {
        OsDetectException.raiseEvent(this.owner, sender, event);
    }
}
