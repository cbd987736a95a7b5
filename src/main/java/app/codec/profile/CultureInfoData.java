package app.codec.profile;

/**
 * One culture record as read from the culture data: its name, LCID and whether it is neutral, with
 * the date and time settings and the number settings of a specific culture. Both settings objects
 * exist from construction; a neutral culture leaves them empty.
 */
public final class CultureInfoData {
    public String name;
    public int lcid;
    public boolean neutralCulture;
    public CodecTables dateTimeFormat = new CodecTables();
    public CodecProfile numberFormat = new CodecProfile();
}
