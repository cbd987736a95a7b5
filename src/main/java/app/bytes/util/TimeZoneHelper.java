/*
 * Turns a TimeZone's millisecond offset at dt.getMillis() into a TimeSpan. A null zone throws
 * NullReferenceException.
 */
package app.bytes.util;

import java.util.TimeZone;

public final class TimeZoneHelper {
    public static TimeSpan getOffset(TimeZone tz, DateTime2 dt) {
        if (tz == null)
            throw new NullReferenceException();

        // kind 1 always gets a zero offset
        if (dt.getKind() == 1L) {
            return app.bytes.util.TimeSpan.fromMilliseconds(0);
        }
        return app.bytes.util.TimeSpan.fromMilliseconds(tz.getOffset(dt.getMillis()));
    }
}
