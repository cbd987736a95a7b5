/*
 * Holds a configuration record of two object lists, a HijriCalendar state, three ints and two time
 * objects, and exposes some of them through getters. The constructor only calls reset, so a new
 * instance and a later reset give the same defaults. Calling reset replaces both lists and the
 * calendar with new instances, so their earlier contents are dropped.
 */
package app.bitflags;

import app.bytes.util.DateTime2;
import app.bytes.util.TimeSpan;
import app.crypto.primitives.ObjectList;

public final class FlagConfig {

    private ObjectList primaryTable,
                       secondaryTable;

    private HijriCalendar state;

    private int mode, level, offset;

    private TimeSpan listener =
            new TimeSpan();

    private DateTime2 counter =
            new DateTime2();

    //region Get/Set family
    public final int getMode() {
        return mode;
    }

    public final HijriCalendar getState() {
        return state;
    }

    public final int getLevel() {
        return level;
    }

    public final DateTime2 getCounter() {
        return counter;
    }

    public final int getOffset() {
        return offset;
    }
    //endregion

    //region Constructors
    public FlagConfig() {
        reset();
    }
    //endregion

    //region Members
    public final void reset() {

        //region Initialize objects
        primaryTable = new ObjectList();
        secondaryTable = new ObjectList();
        state = new HijriCalendar();
        //endregion

        //region Default values
        level = 2;
        mode = 1;

        // Listener and counter are never reassigned here but are passed to copyTo, so an object
        // obtained from getCounter before a reset is the same object that reset passes to copyTo.
        TimeSpan.Zero.copyTo(listener);
        offset = 0;
        DateTime2.getNow().copyTo(counter);
        //endregion
    }
    //endregion
}
