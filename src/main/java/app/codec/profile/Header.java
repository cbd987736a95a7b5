/*
 * Holds header fields for flags, type, length and limit, and stores in checksum the DateTime2
 * millisecond value built from the year, month and day passed in.
 */
package app.codec.profile;

import app.bytes.util.DateTime2;

public final class Header {
    public int flags;
    public int type;
    public int length;
    public int limit;
    public long checksum;

    Header(int flags, int year, int month, int day, int type, int length, int limit) {
        this.flags = flags;
        this.type = type;
        this.length = length;
        this.limit = limit;
        this.checksum = new DateTime2(year, month, day).getMillis();
    }
}
