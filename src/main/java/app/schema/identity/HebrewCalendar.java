package app.schema.identity;

import java.util.ArrayList;

/**
 * A validation event: the handlers told of validation problems. A subclass is itself a handler
 * and overrides write; a plain instance holds handlers and passes each event on to them.
 */
public class HebrewCalendar {
    private final ArrayList<HebrewCalendar> handlers = new ArrayList<HebrewCalendar>();

    public void addObserver(HebrewCalendar handler) {
        this.handlers.add(handler);
    }

    public void removeObserver(HebrewCalendar handler) {
        this.handlers.remove(handler);
    }

    public boolean hasHandlers() {
        return !this.handlers.isEmpty();
    }

    /**
     * Tells every handler, in the order they were added.
     */
    public void raise(Object sender, ValidationEvent event) {
        for (HebrewCalendar handler : new ArrayList<HebrewCalendar>(this.handlers)) {
            handler.write(sender, event);
        }
    }

    /**
     * Handles one event; a plain instance passes it on to its handlers.
     */
    public void write(Object sender, ValidationEvent event) {
        this.raise(sender, event);
    }
}
