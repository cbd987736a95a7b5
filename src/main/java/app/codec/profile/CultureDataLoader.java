/*
 * Supplies culture data keyed by integer culture ids from four static tables, filled once in the
 * static initializer, and from a cache of parsed culture records that fills on demand. getCalendar
 * and getNativeId answer straight from the tables. getCultureInfo opens the entry named after the
 * id, written in decimal, inside the patterns.dat resource, parses it as XML and turns the root
 * element into a CultureInfoData. That conversion walks the root's direct child elements and fills
 * a date-time block and a number block through getElementText, getStringArray and getIntArray,
 * which all locate a section by taking the first descendant with a given tag name. A record is
 * cached only after it parses successfully, so an id that fails is tried again on every call.
 */
package app.codec.profile;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.BlockBuffer;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.Calendar;
import lib.shared.compat.netport.platform.system.calendars.Entry;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.GregorianCalendar;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.HebrewCalendar;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.HijriCalendar;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.JapaneseCalendar;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.TaiwanCalendar;
import app.file.stream.FileNotFoundEx;
import app.bytes.util.StringUtil;

import app.archive.pak.PakEntry;
import app.archive.pak.PakReader;
import app.archive.pak.ResourceLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Every member is static, so all callers in the process share the same tables and the same cache.
 * The tables are filled by the static initializer when the class is first initialized, which
 * happens before any of its static methods can run, so callers need no setup call.
 */
public final class CultureDataLoader {

    /**
     * Holds the parsed record per culture id. getCultureInfo puts a record here only after it
     * parses successfully, and nothing in this class removes or replaces one, so the first
     * successful parse of an id is returned for as long as the class is loaded.
     */
    private static HashMap<Integer, CultureInfoData> cultureCache = new HashMap<>();
    // default calendar per culture id
    private static HashMap<Integer, Calendar> calendars = new HashMap<>();
    // optional calendars per culture id
    private static HashMap<Integer, Calendar[]> calendarRules = new HashMap<>();
    // parent culture id per culture id
    private static HashMap<Integer, Integer> fallbackIds = new HashMap<>();
    // specific culture id per neutral culture id
    private static HashMap<Integer, Integer> nativeIds = new HashMap<>();

    static {
        // Fills calendars with one Calendar object per id. getCalendar hands out that same object
        // on every call for the key, so a caller that changes its state changes it for every other
        // caller of that id. Almost every key gets GregorianCalendar(1). The exceptions are
        // HijriCalendar for 0x1, 0x65, 0x401 and 0x465, BlockBuffer for 0x1e and 0x41e, and
        // GregorianCalendar(12) for 0x29 and 0x429.
        calendars.put(0x1, new HijriCalendar());
        calendars.put(0x2, new GregorianCalendar(1));
        calendars.put(0x3, new GregorianCalendar(1));
        calendars.put(0x4, new GregorianCalendar(1));
        calendars.put(0x5, new GregorianCalendar(1));
        calendars.put(0x6, new GregorianCalendar(1));
        calendars.put(0x7, new GregorianCalendar(1));
        calendars.put(0x8, new GregorianCalendar(1));
        calendars.put(0x9, new GregorianCalendar(1));
        calendars.put(0xa, new GregorianCalendar(1));
        calendars.put(0xb, new GregorianCalendar(1));
        calendars.put(0xc, new GregorianCalendar(1));
        calendars.put(0xd, new GregorianCalendar(1));
        calendars.put(0xe, new GregorianCalendar(1));
        calendars.put(0xf, new GregorianCalendar(1));
        calendars.put(0x10, new GregorianCalendar(1));
        calendars.put(0x11, new GregorianCalendar(1));
        calendars.put(0x12, new GregorianCalendar(1));
        calendars.put(0x13, new GregorianCalendar(1));
        calendars.put(0x14, new GregorianCalendar(1));
        calendars.put(0x15, new GregorianCalendar(1));
        calendars.put(0x16, new GregorianCalendar(1));
        calendars.put(0x18, new GregorianCalendar(1));
        calendars.put(0x19, new GregorianCalendar(1));
        calendars.put(0x1a, new GregorianCalendar(1));
        calendars.put(0x1b, new GregorianCalendar(1));
        calendars.put(0x1c, new GregorianCalendar(1));
        calendars.put(0x1d, new GregorianCalendar(1));
        // BlockBuffer is stored through the Calendar type here and again for 0x41e, and it also
        // leads the calendarRules arrays for both ids. Any change of this default should be
        // mirrored in those arrays, so that the first element of each array keeps matching the
        // default.
        calendars.put(0x1e, new BlockBuffer());
        calendars.put(0x1f, new GregorianCalendar(1));
        calendars.put(0x20, new GregorianCalendar(1));
        calendars.put(0x21, new GregorianCalendar(1));
        calendars.put(0x22, new GregorianCalendar(1));
        calendars.put(0x23, new GregorianCalendar(1));
        calendars.put(0x24, new GregorianCalendar(1));
        calendars.put(0x25, new GregorianCalendar(1));
        calendars.put(0x26, new GregorianCalendar(1));
        calendars.put(0x27, new GregorianCalendar(1));
        // The argument 12 sets this id and 0x429 apart from the GregorianCalendar(1) used for the
        // surrounding ids. The calendarRules arrays for 0x29 and 0x429 also start with
        // GregorianCalendar(12), so the default and the head of each list agree.
        calendars.put(0x29, new GregorianCalendar(12));
        calendars.put(0x2a, new GregorianCalendar(1));
        calendars.put(0x2b, new GregorianCalendar(1));
        calendars.put(0x2c, new GregorianCalendar(1));
        calendars.put(0x2d, new GregorianCalendar(1));
        calendars.put(0x2f, new GregorianCalendar(1));
        calendars.put(0x36, new GregorianCalendar(1));
        calendars.put(0x37, new GregorianCalendar(1));
        calendars.put(0x38, new GregorianCalendar(1));
        calendars.put(0x39, new GregorianCalendar(1));
        calendars.put(0x3e, new GregorianCalendar(1));
        calendars.put(0x3f, new GregorianCalendar(1));
        calendars.put(0x40, new GregorianCalendar(1));
        calendars.put(0x41, new GregorianCalendar(1));
        calendars.put(0x43, new GregorianCalendar(1));
        calendars.put(0x44, new GregorianCalendar(1));
        calendars.put(0x46, new GregorianCalendar(1));
        calendars.put(0x47, new GregorianCalendar(1));
        calendars.put(0x49, new GregorianCalendar(1));
        calendars.put(0x4a, new GregorianCalendar(1));
        calendars.put(0x4b, new GregorianCalendar(1));
        calendars.put(0x4e, new GregorianCalendar(1));
        calendars.put(0x4f, new GregorianCalendar(1));
        calendars.put(0x50, new GregorianCalendar(1));
        calendars.put(0x56, new GregorianCalendar(1));
        calendars.put(0x57, new GregorianCalendar(1));
        calendars.put(0x5a, new GregorianCalendar(1));
        calendars.put(0x65, new HijriCalendar());
        calendars.put(0x7f, new GregorianCalendar(1));
        // The default is chosen per id and is not inherited from the parent in fallbackIds. 0x401
        // gets HijriCalendar, like its parent 0x1, while the siblings 0x801, 0xc01 and 0x1001,
        // which share that parent, each get GregorianCalendar(1).
        calendars.put(0x401, new HijriCalendar());
        calendars.put(0x402, new GregorianCalendar(1));
        calendars.put(0x403, new GregorianCalendar(1));
        calendars.put(0x404, new GregorianCalendar(1));
        calendars.put(0x405, new GregorianCalendar(1));
        calendars.put(0x406, new GregorianCalendar(1));
        calendars.put(0x407, new GregorianCalendar(1));
        calendars.put(0x408, new GregorianCalendar(1));
        calendars.put(0x409, new GregorianCalendar(1));
        calendars.put(0x40b, new GregorianCalendar(1));
        calendars.put(0x40c, new GregorianCalendar(1));
        calendars.put(0x40d, new GregorianCalendar(1));
        calendars.put(0x40e, new GregorianCalendar(1));
        calendars.put(0x40f, new GregorianCalendar(1));
        calendars.put(0x410, new GregorianCalendar(1));
        calendars.put(0x411, new GregorianCalendar(1));
        calendars.put(0x412, new GregorianCalendar(1));
        calendars.put(0x413, new GregorianCalendar(1));
        calendars.put(0x414, new GregorianCalendar(1));
        calendars.put(0x415, new GregorianCalendar(1));
        calendars.put(0x416, new GregorianCalendar(1));
        calendars.put(0x418, new GregorianCalendar(1));
        calendars.put(0x419, new GregorianCalendar(1));
        calendars.put(0x41a, new GregorianCalendar(1));
        calendars.put(0x41b, new GregorianCalendar(1));
        calendars.put(0x41c, new GregorianCalendar(1));
        calendars.put(0x41d, new GregorianCalendar(1));
        calendars.put(0x41e, new BlockBuffer());
        calendars.put(0x41f, new GregorianCalendar(1));
        calendars.put(0x420, new GregorianCalendar(1));
        calendars.put(0x421, new GregorianCalendar(1));
        calendars.put(0x422, new GregorianCalendar(1));
        calendars.put(0x423, new GregorianCalendar(1));
        calendars.put(0x424, new GregorianCalendar(1));
        calendars.put(0x425, new GregorianCalendar(1));
        calendars.put(0x426, new GregorianCalendar(1));
        calendars.put(0x427, new GregorianCalendar(1));
        calendars.put(0x429, new GregorianCalendar(12));
        calendars.put(0x42a, new GregorianCalendar(1));
        calendars.put(0x42b, new GregorianCalendar(1));
        calendars.put(0x42c, new GregorianCalendar(1));
        calendars.put(0x42d, new GregorianCalendar(1));
        calendars.put(0x42f, new GregorianCalendar(1));
        calendars.put(0x436, new GregorianCalendar(1));
        calendars.put(0x437, new GregorianCalendar(1));
        calendars.put(0x438, new GregorianCalendar(1));
        calendars.put(0x439, new GregorianCalendar(1));
        calendars.put(0x43e, new GregorianCalendar(1));
        calendars.put(0x43f, new GregorianCalendar(1));
        calendars.put(0x440, new GregorianCalendar(1));
        calendars.put(0x441, new GregorianCalendar(1));
        calendars.put(0x443, new GregorianCalendar(1));
        calendars.put(0x444, new GregorianCalendar(1));
        calendars.put(0x446, new GregorianCalendar(1));
        calendars.put(0x447, new GregorianCalendar(1));
        calendars.put(0x449, new GregorianCalendar(1));
        calendars.put(0x44a, new GregorianCalendar(1));
        calendars.put(0x44b, new GregorianCalendar(1));
        calendars.put(0x44e, new GregorianCalendar(1));
        calendars.put(0x44f, new GregorianCalendar(1));
        calendars.put(0x450, new GregorianCalendar(1));
        calendars.put(0x456, new GregorianCalendar(1));
        calendars.put(0x457, new GregorianCalendar(1));
        calendars.put(0x45a, new GregorianCalendar(1));
        calendars.put(0x465, new HijriCalendar());
        // From here the keys have a high part above 0x4, such as 0x801 and 0xc01. Each one is
        // listed on its own, because getCalendar does a plain map lookup and never falls back to a
        // parent id. A specific id left out of this table gets the fresh no-argument
        // GregorianCalendar, not its parent's calendar.
        calendars.put(0x801, new GregorianCalendar(1));
        calendars.put(0x804, new GregorianCalendar(1));
        calendars.put(0x807, new GregorianCalendar(1));
        calendars.put(0x809, new GregorianCalendar(1));
        calendars.put(0x80a, new GregorianCalendar(1));
        calendars.put(0x80c, new GregorianCalendar(1));
        calendars.put(0x810, new GregorianCalendar(1));
        calendars.put(0x813, new GregorianCalendar(1));
        calendars.put(0x814, new GregorianCalendar(1));
        calendars.put(0x816, new GregorianCalendar(1));
        calendars.put(0x81a, new GregorianCalendar(1));
        calendars.put(0x81d, new GregorianCalendar(1));
        calendars.put(0x82c, new GregorianCalendar(1));
        calendars.put(0x83e, new GregorianCalendar(1));
        calendars.put(0x843, new GregorianCalendar(1));
        calendars.put(0xc01, new GregorianCalendar(1));
        calendars.put(0xc04, new GregorianCalendar(1));
        calendars.put(0xc07, new GregorianCalendar(1));
        calendars.put(0xc09, new GregorianCalendar(1));
        calendars.put(0xc0a, new GregorianCalendar(1));
        calendars.put(0xc0c, new GregorianCalendar(1));
        calendars.put(0xc1a, new GregorianCalendar(1));
        calendars.put(0x1001, new GregorianCalendar(1));
        calendars.put(0x1004, new GregorianCalendar(1));
        calendars.put(0x1007, new GregorianCalendar(1));
        calendars.put(0x1009, new GregorianCalendar(1));
        calendars.put(0x100a, new GregorianCalendar(1));
        calendars.put(0x100c, new GregorianCalendar(1));
        calendars.put(0x1401, new GregorianCalendar(1));
        calendars.put(0x1404, new GregorianCalendar(1));
        calendars.put(0x1407, new GregorianCalendar(1));
        calendars.put(0x1409, new GregorianCalendar(1));
        calendars.put(0x140a, new GregorianCalendar(1));
        calendars.put(0x140c, new GregorianCalendar(1));
        calendars.put(0x1801, new GregorianCalendar(1));
        calendars.put(0x1809, new GregorianCalendar(1));
        calendars.put(0x180a, new GregorianCalendar(1));
        calendars.put(0x180c, new GregorianCalendar(1));
        calendars.put(0x1c01, new GregorianCalendar(1));
        calendars.put(0x1c09, new GregorianCalendar(1));
        calendars.put(0x1c0a, new GregorianCalendar(1));
        calendars.put(0x2001, new GregorianCalendar(1));
        calendars.put(0x2009, new GregorianCalendar(1));
        calendars.put(0x200a, new GregorianCalendar(1));
        calendars.put(0x2401, new GregorianCalendar(1));
        calendars.put(0x2409, new GregorianCalendar(1));
        calendars.put(0x240a, new GregorianCalendar(1));
        calendars.put(0x2801, new GregorianCalendar(1));
        calendars.put(0x2809, new GregorianCalendar(1));
        calendars.put(0x280a, new GregorianCalendar(1));
        calendars.put(0x2c01, new GregorianCalendar(1));
        calendars.put(0x2c09, new GregorianCalendar(1));
        calendars.put(0x2c0a, new GregorianCalendar(1));
        calendars.put(0x3001, new GregorianCalendar(1));
        calendars.put(0x3009, new GregorianCalendar(1));
        calendars.put(0x300a, new GregorianCalendar(1));
        calendars.put(0x3401, new GregorianCalendar(1));
        calendars.put(0x3409, new GregorianCalendar(1));
        calendars.put(0x340a, new GregorianCalendar(1));
        calendars.put(0x3801, new GregorianCalendar(1));
        calendars.put(0x380a, new GregorianCalendar(1));
        calendars.put(0x3c01, new GregorianCalendar(1));
        calendars.put(0x3c0a, new GregorianCalendar(1));
        calendars.put(0x4001, new GregorianCalendar(1));
        calendars.put(0x400a, new GregorianCalendar(1));
        calendars.put(0x440a, new GregorianCalendar(1));
        calendars.put(0x480a, new GregorianCalendar(1));
        calendars.put(0x4c0a, new GregorianCalendar(1));
        calendars.put(0x500a, new GregorianCalendar(1));
        // 0x7c04 and 0x7c1a have entries of their own even though fallbackIds treats them as
        // parents of other ids. An id that appears only in fallbackIds, such as 0x45e or 0x4409,
        // has no entry here and falls to the no-argument branch of getCalendar.
        calendars.put(0x7c04, new GregorianCalendar(1));
        calendars.put(0x7c1a, new GregorianCalendar(1));
        // The keys from here on are not in ascending order, which does not matter for a HashMap. A
        // key repeated anywhere in the block would silently replace the calendar stored earlier,
        // because put overwrites.
        calendars.put(0x183b, new GregorianCalendar(1));
        calendars.put(0x1c1a, new GregorianCalendar(1));
        calendars.put(0x435, new GregorianCalendar(1));
        calendars.put(0x434, new GregorianCalendar(1));
        calendars.put(0x462, new GregorianCalendar(1));
        calendars.put(0x432, new GregorianCalendar(1));
        calendars.put(0x83b, new GregorianCalendar(1));
        calendars.put(0x1c3b, new GregorianCalendar(1));
        calendars.put(0x101a, new GregorianCalendar(1));
        calendars.put(0x243b, new GregorianCalendar(1));
        calendars.put(0xc6b, new GregorianCalendar(1));
        calendars.put(0xc3b, new GregorianCalendar(1));
        calendars.put(0x203b, new GregorianCalendar(1));
        calendars.put(0x452, new GregorianCalendar(1));
        calendars.put(0x141a, new GregorianCalendar(1));
        calendars.put(0x201a, new GregorianCalendar(1));
        calendars.put(0x464, new GregorianCalendar(1));
        calendars.put(0x103b, new GregorianCalendar(1));
        calendars.put(0x47a, new GregorianCalendar(1));
        calendars.put(0x85d, new GregorianCalendar(1));
        calendars.put(0x481, new GregorianCalendar(1));
        calendars.put(0x86b, new GregorianCalendar(1));
        calendars.put(0x83c, new GregorianCalendar(1));
        calendars.put(0x181a, new GregorianCalendar(1));
        calendars.put(0x47c, new GregorianCalendar(1));
        calendars.put(0x143b, new GregorianCalendar(1));
        calendars.put(0x46e, new GregorianCalendar(1));
        calendars.put(0x46c, new GregorianCalendar(1));
        calendars.put(0x46b, new GregorianCalendar(1));
        calendars.put(0x43b, new GregorianCalendar(1));
        calendars.put(0x43a, new GregorianCalendar(1));
        calendars.put(0x417, new GregorianCalendar(1));

        // Fills calendarRules with an array of Calendar objects per id. In entries such as 0x1,
        // 0x29, 0x1e, 0x401 and 0x801, the first element is of the same class, with the same
        // constructor argument, as that id's default in calendars. Most arrays hold just one
        // GregorianCalendar(1). The longer arrays list further GregorianCalendar variants and
        // other calendar classes after the head, and every element is a separate instance, even
        // when two elements are of the same kind.
        calendarRules.put(0x1,
                new Calendar[] {
                        new HijriCalendar(),
                        new GregorianCalendar(2),
                        new GregorianCalendar(9),
                        new GregorianCalendar(10),
                        new GregorianCalendar(1),
                        new GregorianCalendar(12)
                });
        calendarRules.put(0x2, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x3, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x4, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x5, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x6, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x7, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x8, new Calendar[] { new GregorianCalendar(1) });
        // A two-element list: the same GregorianCalendar(1) head as the default, followed by
        // GregorianCalendar(2). The same pair appears for 0x409, 0x809, 0xc09 and the other ids
        // whose parent in fallbackIds is 0x9.
        calendarRules.put(0x9,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new GregorianCalendar(2)
                });
        calendarRules.put(0xa, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0xb, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0xc, new Calendar[] { new GregorianCalendar(1) });
        // The second slot holds an Entry object typed as Calendar. The same pair is repeated for
        // 0x40d, whose parent in fallbackIds is 0xd.
        calendarRules.put(0xd,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new Entry()
                });
        calendarRules.put(0xe, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0xf, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x10, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x11,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new JapaneseCalendar(),
                        new GregorianCalendar(2)
                });
        calendarRules.put(0x12,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new HebrewCalendar(),
                        new GregorianCalendar(2)
                });
        calendarRules.put(0x13, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x14, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x15, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x16, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x18, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x19, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x1a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x1b, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x1c, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x1d, new Calendar[] { new GregorianCalendar(1) });
        // BlockBuffer leads, matching this id's default in calendars, and GregorianCalendar(1)
        // follows as the only alternative. 0x41e carries the same pair.
        calendarRules.put(0x1e, new Calendar[] { new BlockBuffer(), new GregorianCalendar(1) });
        calendarRules.put(0x1f, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x20, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x21, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x22, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x23, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x24, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x25, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x26, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x27, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x29,
                new Calendar[] {
                        new GregorianCalendar(12),
                        new GregorianCalendar(2),
                        new GregorianCalendar(1),
                        new HijriCalendar(),
                        new GregorianCalendar(11)
                });
        calendarRules.put(0x2a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x2b, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x2c, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x2d, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x2f, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x36, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x37, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x38, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x39, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x3e, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x3f, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x40, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x41, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x43, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x44, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x46, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x47, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x49, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x4a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x4b, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x4e, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x4f, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x50, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x56, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x57, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x5a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x65,
                new Calendar[] {
                        new HijriCalendar(),
                        new GregorianCalendar(1)
                });
        calendarRules.put(0x7f, new Calendar[] { new GregorianCalendar(1) });
        // This array has seven elements, with HijriCalendar at both index 0 and index 1 as two
        // distinct objects. The array for its parent 0x1 has six elements and a single
        // HijriCalendar. Arrays are written out per id, not copied from the parent, so changing
        // one leaves the other as it is.
        calendarRules.put(0x401,
                new Calendar[] {
                        new HijriCalendar(),
                        new HijriCalendar(),
                        new GregorianCalendar(2),
                        new GregorianCalendar(9),
                        new GregorianCalendar(10),
                        new GregorianCalendar(1),
                        new GregorianCalendar(12)
                });
        calendarRules.put(0x402, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x403, new Calendar[] { new GregorianCalendar(1) });
        // TaiwanCalendar sits third, after two GregorianCalendar variants. This id's parent in
        // fallbackIds is 0x7c04, whose array is only [GregorianCalendar(1), GregorianCalendar(2)],
        // which shows again that each id keeps its own list.
        calendarRules.put(0x404,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new GregorianCalendar(2),
                        new TaiwanCalendar()
                });
        calendarRules.put(0x405, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x406, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x407, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x408, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x409,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new GregorianCalendar(2)
                });
        calendarRules.put(0x40b, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x40c, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x40d,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new Entry()
                });
        calendarRules.put(0x40e, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x40f, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x410, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x411,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new JapaneseCalendar(),
                        new GregorianCalendar(2)
                });
        calendarRules.put(0x412,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new HebrewCalendar(),
                        new GregorianCalendar(2)
                });
        calendarRules.put(0x413, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x414, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x415, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x416, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x418, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x419, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x41a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x41b, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x41c, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x41d, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x41e, new Calendar[] { new BlockBuffer(), new GregorianCalendar(1) });
        calendarRules.put(0x41f, new Calendar[] { new GregorianCalendar(1) });
        // This specific id lists HijriCalendar as a third option, although its parent 0x20 lists
        // only GregorianCalendar(1). Options can therefore be wider for a specific id than for its
        // parent.
        calendarRules.put(0x420,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new GregorianCalendar(2),
                        new HijriCalendar()
                });
        calendarRules.put(0x421, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x422, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x423, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x424, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x425, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x426, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x427, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x429,
                new Calendar[] {
                        new GregorianCalendar(12),
                        new GregorianCalendar(2),
                        new GregorianCalendar(1),
                        new HijriCalendar(),
                        new GregorianCalendar(11)
                });
        calendarRules.put(0x42a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x42b, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x42c, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x42d, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x42f, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x436, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x437, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x438, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x439, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x43e, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x43f, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x440, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x441, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x443, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x444, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x446, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x447, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x449, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x44a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x44b, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x44e, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x44f, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x450, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x456, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x457, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x45a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x465,
                new Calendar[] {
                        new HijriCalendar(),
                        new GregorianCalendar(1)
                });
        // GregorianCalendar(1) leads here, matching the default stored for 0x801 in calendars, and
        // the HijriCalendar pair comes second and third. For 0x401 the Hijri pair leads. The head
        // of each list follows that id's own default, not the shared parent 0x1.
        calendarRules.put(0x801,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new HijriCalendar(),
                        new HijriCalendar(),
                        new GregorianCalendar(2),
                        new GregorianCalendar(9),
                        new GregorianCalendar(11),
                        new GregorianCalendar(12)
                });
        calendarRules.put(0x804, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x807, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x809,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new GregorianCalendar(2)
                });
        calendarRules.put(0x80a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x80c, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x810, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x813, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x814, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x816, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x81a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x81d, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x82c, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x83e, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x843, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0xc01,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new HijriCalendar(),
                        new HijriCalendar(),
                        new GregorianCalendar(2),
                        new GregorianCalendar(9),
                        new GregorianCalendar(10),
                        new GregorianCalendar(12)
                });
        calendarRules.put(0xc04, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0xc07, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0xc09,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new GregorianCalendar(2)
                });
        calendarRules.put(0xc0a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0xc0c, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0xc1a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x1001,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new HijriCalendar(),
                        new HijriCalendar(),
                        new GregorianCalendar(2),
                        new GregorianCalendar(9),
                        new GregorianCalendar(10),
                        new GregorianCalendar(12)
                });
        calendarRules.put(0x1004, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x1007, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x1009,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new GregorianCalendar(2)
                });
        calendarRules.put(0x100a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x100c, new Calendar[] { new GregorianCalendar(1) });
        // Same leading six elements as 0xc01, but the seventh element is GregorianCalendar(11)
        // rather than GregorianCalendar(12). The tails of the longer lists differ from id to id
        // and are not derived from any shared template.
        calendarRules.put(0x1401,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new HijriCalendar(),
                        new HijriCalendar(),
                        new GregorianCalendar(2),
                        new GregorianCalendar(9),
                        new GregorianCalendar(10),
                        new GregorianCalendar(11)
                });
        calendarRules.put(0x1404, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x1407, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x1409,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new GregorianCalendar(2)
                });
        calendarRules.put(0x140a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x140c, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x1801,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new HijriCalendar(),
                        new HijriCalendar(),
                        new GregorianCalendar(2),
                        new GregorianCalendar(9),
                        new GregorianCalendar(10),
                        new GregorianCalendar(11)
                });
        calendarRules.put(0x1809,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new GregorianCalendar(2)
                });
        calendarRules.put(0x180a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x180c, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x1c01,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new HijriCalendar(),
                        new HijriCalendar(),
                        new GregorianCalendar(2),
                        new GregorianCalendar(9),
                        new GregorianCalendar(10),
                        new GregorianCalendar(11)
                });
        calendarRules.put(0x1c09,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new GregorianCalendar(2)
                });
        calendarRules.put(0x1c0a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x2001,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new HijriCalendar(),
                        new HijriCalendar(),
                        new GregorianCalendar(2),
                        new GregorianCalendar(9),
                        new GregorianCalendar(10),
                        new GregorianCalendar(12)
                });
        calendarRules.put(0x2009,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new GregorianCalendar(2)
                });
        calendarRules.put(0x200a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x2401,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new HijriCalendar(),
                        new HijriCalendar(),
                        new GregorianCalendar(2),
                        new GregorianCalendar(9),
                        new GregorianCalendar(10),
                        new GregorianCalendar(12)
                });
        calendarRules.put(0x2409,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new GregorianCalendar(2)
                });
        calendarRules.put(0x240a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x2801,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new HijriCalendar(),
                        new HijriCalendar(),
                        new GregorianCalendar(2),
                        new GregorianCalendar(9),
                        new GregorianCalendar(11),
                        new GregorianCalendar(12)
                });
        calendarRules.put(0x2809,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new GregorianCalendar(2)
                });
        calendarRules.put(0x280a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x2c01,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new HijriCalendar(),
                        new HijriCalendar(),
                        new GregorianCalendar(2),
                        new GregorianCalendar(9),
                        new GregorianCalendar(11),
                        new GregorianCalendar(12)
                });
        calendarRules.put(0x2c09,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new GregorianCalendar(2)
                });
        calendarRules.put(0x2c0a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x3001,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new HijriCalendar(),
                        new HijriCalendar(),
                        new GregorianCalendar(2),
                        new GregorianCalendar(9),
                        new GregorianCalendar(11),
                        new GregorianCalendar(12)
                });
        calendarRules.put(0x3009,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new GregorianCalendar(2)
                });
        calendarRules.put(0x300a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x3401,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new HijriCalendar(),
                        new HijriCalendar(),
                        new GregorianCalendar(2),
                        new GregorianCalendar(9),
                        new GregorianCalendar(10),
                        new GregorianCalendar(12)
                });
        calendarRules.put(0x3409,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new GregorianCalendar(2)
                });
        calendarRules.put(0x340a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x3801,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new HijriCalendar(),
                        new HijriCalendar(),
                        new GregorianCalendar(2),
                        new GregorianCalendar(9),
                        new GregorianCalendar(10),
                        new GregorianCalendar(12)
                });
        calendarRules.put(0x380a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x3c01,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new HijriCalendar(),
                        new HijriCalendar(),
                        new GregorianCalendar(2),
                        new GregorianCalendar(9),
                        new GregorianCalendar(10),
                        new GregorianCalendar(12)
                });
        calendarRules.put(0x3c0a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x4001,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new HijriCalendar(),
                        new HijriCalendar(),
                        new GregorianCalendar(2),
                        new GregorianCalendar(9),
                        new GregorianCalendar(10),
                        new GregorianCalendar(12)
                });
        calendarRules.put(0x400a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x440a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x480a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x4c0a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x500a, new Calendar[] { new GregorianCalendar(1) });
        // The parent id 0x7c04 gets the same two-element Gregorian list as its child 0x404 has at
        // its start. 0x404 then adds TaiwanCalendar, which this list does not carry.
        calendarRules.put(0x7c04,
                new Calendar[] {
                        new GregorianCalendar(1),
                        new GregorianCalendar(2)
                });
        calendarRules.put(0x7c1a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x183b, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x1c1a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x435, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x434, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x462, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x432, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x83b, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x1c3b, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x101a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x243b, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0xc6b, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0xc3b, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x203b, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x452, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x141a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x201a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x464, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x103b, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x47a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x85d, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x481, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x86b, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x83c, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x181a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x47c, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x143b, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x46e, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x46c, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x46b, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x43b, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x43a, new Calendar[] { new GregorianCalendar(1) });
        calendarRules.put(0x417, new Calendar[] { new GregorianCalendar(1) });

        // Fills fallbackIds with the id one step up for each key. Repeated lookups form a chain
        // that ends at a key mapping to itself: 0x7f, 0x4 and 0x7c04 do. For example 0x401 gives
        // 0x1, then 0x7f, then 0x7f again, and 0x404 gives 0x7c04 and stops. The key set is wider
        // than that of calendars: ids such as 0x45e, 0x4409 and 0x540a appear only here.
        fallbackIds.put(0x1, 0x7f);
        fallbackIds.put(0x2, 0x7f);
        fallbackIds.put(0x3, 0x7f);
        // 0x4 maps to itself rather than to 0x7f, so the chains from 0x804 and 0x1004 stop at 0x4
        // and never reach 0x7f. A loop that walks this table must stop when a lookup returns its
        // own key, or it never ends.
        fallbackIds.put(0x4, 0x4);
        fallbackIds.put(0x5, 0x7f);
        fallbackIds.put(0x6, 0x7f);
        fallbackIds.put(0x7, 0x7f);
        fallbackIds.put(0x8, 0x7f);
        fallbackIds.put(0x9, 0x7f);
        fallbackIds.put(0xa, 0x7f);
        fallbackIds.put(0xb, 0x7f);
        fallbackIds.put(0xc, 0x7f);
        fallbackIds.put(0xd, 0x7f);
        fallbackIds.put(0xe, 0x7f);
        fallbackIds.put(0xf, 0x7f);
        fallbackIds.put(0x10, 0x7f);
        fallbackIds.put(0x11, 0x7f);
        fallbackIds.put(0x12, 0x7f);
        fallbackIds.put(0x13, 0x7f);
        fallbackIds.put(0x14, 0x7f);
        fallbackIds.put(0x15, 0x7f);
        fallbackIds.put(0x16, 0x7f);
        fallbackIds.put(0x18, 0x7f);
        fallbackIds.put(0x19, 0x7f);
        fallbackIds.put(0x1a, 0x7f);
        fallbackIds.put(0x1b, 0x7f);
        fallbackIds.put(0x1c, 0x7f);
        fallbackIds.put(0x1d, 0x7f);
        fallbackIds.put(0x1e, 0x7f);
        fallbackIds.put(0x1f, 0x7f);
        fallbackIds.put(0x20, 0x7f);
        fallbackIds.put(0x21, 0x7f);
        fallbackIds.put(0x22, 0x7f);
        fallbackIds.put(0x23, 0x7f);
        fallbackIds.put(0x24, 0x7f);
        fallbackIds.put(0x25, 0x7f);
        fallbackIds.put(0x26, 0x7f);
        fallbackIds.put(0x27, 0x7f);
        fallbackIds.put(0x29, 0x7f);
        fallbackIds.put(0x2a, 0x7f);
        fallbackIds.put(0x2b, 0x7f);
        fallbackIds.put(0x2c, 0x7f);
        fallbackIds.put(0x2d, 0x7f);
        fallbackIds.put(0x2f, 0x7f);
        fallbackIds.put(0x36, 0x7f);
        fallbackIds.put(0x37, 0x7f);
        fallbackIds.put(0x38, 0x7f);
        fallbackIds.put(0x39, 0x7f);
        fallbackIds.put(0x3e, 0x7f);
        fallbackIds.put(0x3f, 0x7f);
        fallbackIds.put(0x40, 0x7f);
        fallbackIds.put(0x41, 0x7f);
        fallbackIds.put(0x43, 0x7f);
        fallbackIds.put(0x44, 0x7f);
        fallbackIds.put(0x46, 0x7f);
        fallbackIds.put(0x47, 0x7f);
        fallbackIds.put(0x49, 0x7f);
        fallbackIds.put(0x4a, 0x7f);
        fallbackIds.put(0x4b, 0x7f);
        fallbackIds.put(0x4e, 0x7f);
        fallbackIds.put(0x4f, 0x7f);
        fallbackIds.put(0x50, 0x7f);
        fallbackIds.put(0x56, 0x7f);
        fallbackIds.put(0x57, 0x7f);
        fallbackIds.put(0x5a, 0x7f);
        fallbackIds.put(0x65, 0x7f);
        // The root of most chains. Because it maps to itself, a walk that starts at any id whose
        // chain passes through 0x7f settles there after at most a few steps.
        fallbackIds.put(0x7f, 0x7f);
        // For the ids from here to 0x465 the parent equals the low byte of the key, for example
        // 0x407 gives 0x7 and 0xc07 gives 0x7. Some keys break that pattern, such as 0x404 giving
        // 0x7c04, 0x81a giving 0x7c1a and 0x141a giving 0x7f. The table therefore cannot be
        // replaced by masking the id with 0xff.
        fallbackIds.put(0x401, 0x1);
        fallbackIds.put(0x402, 0x2);
        fallbackIds.put(0x403, 0x3);
        // Unlike 0x804 and 0x1004, which go to 0x4, this key, 0xc04 and 0x1404 go to 0x7c04, which
        // maps to itself. These ids share a low byte but end in two separate chains.
        fallbackIds.put(0x404, 0x7c04);
        fallbackIds.put(0x405, 0x5);
        fallbackIds.put(0x406, 0x6);
        fallbackIds.put(0x407, 0x7);
        fallbackIds.put(0x408, 0x8);
        fallbackIds.put(0x409, 0x9);
        fallbackIds.put(0x40b, 0xb);
        fallbackIds.put(0x40c, 0xc);
        fallbackIds.put(0x40d, 0xd);
        fallbackIds.put(0x40e, 0xe);
        fallbackIds.put(0x40f, 0xf);
        fallbackIds.put(0x410, 0x10);
        fallbackIds.put(0x411, 0x11);
        fallbackIds.put(0x412, 0x12);
        fallbackIds.put(0x413, 0x13);
        fallbackIds.put(0x414, 0x14);
        fallbackIds.put(0x415, 0x15);
        fallbackIds.put(0x416, 0x16);
        fallbackIds.put(0x418, 0x18);
        fallbackIds.put(0x419, 0x19);
        fallbackIds.put(0x41a, 0x1a);
        fallbackIds.put(0x41b, 0x1b);
        fallbackIds.put(0x41c, 0x1c);
        fallbackIds.put(0x41d, 0x1d);
        fallbackIds.put(0x41e, 0x1e);
        fallbackIds.put(0x41f, 0x1f);
        fallbackIds.put(0x420, 0x20);
        fallbackIds.put(0x421, 0x21);
        fallbackIds.put(0x422, 0x22);
        fallbackIds.put(0x423, 0x23);
        fallbackIds.put(0x424, 0x24);
        fallbackIds.put(0x425, 0x25);
        fallbackIds.put(0x426, 0x26);
        fallbackIds.put(0x427, 0x27);
        fallbackIds.put(0x429, 0x29);
        fallbackIds.put(0x42a, 0x2a);
        fallbackIds.put(0x42b, 0x2b);
        fallbackIds.put(0x42c, 0x2c);
        fallbackIds.put(0x42d, 0x2d);
        fallbackIds.put(0x42f, 0x2f);
        fallbackIds.put(0x436, 0x36);
        fallbackIds.put(0x437, 0x37);
        fallbackIds.put(0x438, 0x38);
        fallbackIds.put(0x439, 0x39);
        fallbackIds.put(0x43e, 0x3e);
        fallbackIds.put(0x43f, 0x3f);
        fallbackIds.put(0x440, 0x40);
        fallbackIds.put(0x441, 0x41);
        fallbackIds.put(0x443, 0x43);
        fallbackIds.put(0x444, 0x44);
        fallbackIds.put(0x446, 0x46);
        fallbackIds.put(0x447, 0x47);
        fallbackIds.put(0x449, 0x49);
        fallbackIds.put(0x44a, 0x4a);
        fallbackIds.put(0x44b, 0x4b);
        fallbackIds.put(0x44e, 0x4e);
        fallbackIds.put(0x44f, 0x4f);
        fallbackIds.put(0x450, 0x50);
        fallbackIds.put(0x456, 0x56);
        fallbackIds.put(0x457, 0x57);
        fallbackIds.put(0x45a, 0x5a);
        fallbackIds.put(0x465, 0x65);
        fallbackIds.put(0x801, 0x1);
        fallbackIds.put(0x804, 0x4);
        fallbackIds.put(0x807, 0x7);
        fallbackIds.put(0x809, 0x9);
        fallbackIds.put(0x80a, 0xa);
        fallbackIds.put(0x80c, 0xc);
        fallbackIds.put(0x810, 0x10);
        fallbackIds.put(0x813, 0x13);
        fallbackIds.put(0x814, 0x14);
        fallbackIds.put(0x816, 0x16);
        // A two-step chain: 0x81a gives 0x7c1a and then 0x7f. 0xc1a takes the same route, while
        // 0x41a goes directly to 0x1a and then to 0x7f.
        fallbackIds.put(0x81a, 0x7c1a);
        fallbackIds.put(0x81d, 0x1d);
        fallbackIds.put(0x82c, 0x2c);
        fallbackIds.put(0x83e, 0x3e);
        fallbackIds.put(0x843, 0x43);
        fallbackIds.put(0xc01, 0x1);
        fallbackIds.put(0xc04, 0x7c04);
        fallbackIds.put(0xc07, 0x7);
        fallbackIds.put(0xc09, 0x9);
        fallbackIds.put(0xc0a, 0xa);
        fallbackIds.put(0xc0c, 0xc);
        fallbackIds.put(0xc1a, 0x7c1a);
        fallbackIds.put(0x1001, 0x1);
        fallbackIds.put(0x1004, 0x4);
        fallbackIds.put(0x1007, 0x7);
        fallbackIds.put(0x1009, 0x9);
        fallbackIds.put(0x100a, 0xa);
        fallbackIds.put(0x100c, 0xc);
        fallbackIds.put(0x1401, 0x1);
        fallbackIds.put(0x1404, 0x7c04);
        fallbackIds.put(0x1407, 0x7);
        fallbackIds.put(0x1409, 0x9);
        fallbackIds.put(0x140a, 0xa);
        fallbackIds.put(0x140c, 0xc);
        fallbackIds.put(0x1801, 0x1);
        fallbackIds.put(0x1809, 0x9);
        fallbackIds.put(0x180a, 0xa);
        fallbackIds.put(0x180c, 0xc);
        fallbackIds.put(0x1c01, 0x1);
        fallbackIds.put(0x1c09, 0x9);
        fallbackIds.put(0x1c0a, 0xa);
        fallbackIds.put(0x2001, 0x1);
        fallbackIds.put(0x2009, 0x9);
        fallbackIds.put(0x200a, 0xa);
        fallbackIds.put(0x2401, 0x1);
        fallbackIds.put(0x2409, 0x9);
        fallbackIds.put(0x240a, 0xa);
        fallbackIds.put(0x2801, 0x1);
        fallbackIds.put(0x2809, 0x9);
        fallbackIds.put(0x280a, 0xa);
        fallbackIds.put(0x2c01, 0x1);
        fallbackIds.put(0x2c09, 0x9);
        fallbackIds.put(0x2c0a, 0xa);
        fallbackIds.put(0x3001, 0x1);
        fallbackIds.put(0x3009, 0x9);
        fallbackIds.put(0x300a, 0xa);
        fallbackIds.put(0x3401, 0x1);
        fallbackIds.put(0x3409, 0x9);
        fallbackIds.put(0x340a, 0xa);
        fallbackIds.put(0x3801, 0x1);
        fallbackIds.put(0x380a, 0xa);
        fallbackIds.put(0x3c01, 0x1);
        fallbackIds.put(0x3c0a, 0xa);
        fallbackIds.put(0x4001, 0x1);
        fallbackIds.put(0x400a, 0xa);
        fallbackIds.put(0x440a, 0xa);
        fallbackIds.put(0x480a, 0xa);
        fallbackIds.put(0x4c0a, 0xa);
        fallbackIds.put(0x500a, 0xa);
        // A self-mapped key, so chains through 0x7c04 end here and not at 0x7f.
        fallbackIds.put(0x7c04, 0x7c04);
        fallbackIds.put(0x7c1a, 0x7f);
        // From here on, many keys go straight to 0x7f and have no intermediate parent. Several of
        // them, including 0x45e, 0x85f and 0x4409, have no entry in calendars or calendarRules.
        fallbackIds.put(0x45e, 0x7f);
        fallbackIds.put(0x85f, 0x7f);
        fallbackIds.put(0x85d, 0x7f);
        fallbackIds.put(0x183b, 0x7f);
        fallbackIds.put(0x850, 0x7f);
        fallbackIds.put(0x491, 0x7f);
        // 0x4409, 0x4009 and 0x4809 go to 0x9, and 0x540a to 0xa, so they join the same chains as
        // 0x409 and 0xc0a even though they come later in the block.
        fallbackIds.put(0x4409, 0x9);
        fallbackIds.put(0x48c, 0x7f);
        fallbackIds.put(0x845, 0x7f);
        fallbackIds.put(0x488, 0x7f);
        fallbackIds.put(0x487, 0x7f);
        fallbackIds.put(0x486, 0x7f);
        fallbackIds.put(0x485, 0x7f);
        fallbackIds.put(0x484, 0x7f);
        fallbackIds.put(0x483, 0x7f);
        fallbackIds.put(0x482, 0x7f);
        fallbackIds.put(0x481, 0x7f);
        fallbackIds.put(0x83c, 0x7f);
        fallbackIds.put(0x83b, 0x7f);
        fallbackIds.put(0x47e, 0x7f);
        fallbackIds.put(0x243b, 0x7f);
        fallbackIds.put(0x47c, 0x7f);
        fallbackIds.put(0x47a, 0x7f);
        fallbackIds.put(0x478, 0x7f);
        fallbackIds.put(0x82e, 0x7f);
        fallbackIds.put(0x470, 0x7f);
        fallbackIds.put(0x46f, 0x7f);
        fallbackIds.put(0x46e, 0x7f);
        fallbackIds.put(0x46d, 0x7f);
        fallbackIds.put(0x46c, 0x7f);
        fallbackIds.put(0x46b, 0x7f);
        fallbackIds.put(0x46a, 0x7f);
        fallbackIds.put(0x468, 0x7f);
        fallbackIds.put(0x464, 0x7f);
        fallbackIds.put(0x463, 0x7f);
        fallbackIds.put(0x462, 0x7f);
        fallbackIds.put(0x461, 0x7f);
        fallbackIds.put(0x43b, 0x7f);
        fallbackIds.put(0x45d, 0x7f);
        fallbackIds.put(0x241a, 0x7f);
        fallbackIds.put(0x45b, 0x7f);
        fallbackIds.put(0x281a, 0x7f);
        fallbackIds.put(0x454, 0x7f);
        fallbackIds.put(0x453, 0x7f);
        fallbackIds.put(0x452, 0x7f);
        fallbackIds.put(0x451, 0x7f);
        fallbackIds.put(0x203b, 0x7f);
        fallbackIds.put(0x44d, 0x7f);
        fallbackIds.put(0x44c, 0x7f);
        fallbackIds.put(0x4009, 0x9);
        fallbackIds.put(0x448, 0x7f);
        fallbackIds.put(0x445, 0x7f);
        fallbackIds.put(0x442, 0x7f);
        fallbackIds.put(0x141a, 0x7f);
        fallbackIds.put(0x43a, 0x7f);
        fallbackIds.put(0x301a, 0x7f);
        fallbackIds.put(0xc3b, 0x7f);
        fallbackIds.put(0x435, 0x7f);
        fallbackIds.put(0x434, 0x7f);
        fallbackIds.put(0x432, 0x7f);
        fallbackIds.put(0x42e, 0x7f);
        fallbackIds.put(0x201a, 0x7f);
        fallbackIds.put(0x428, 0x7f);
        fallbackIds.put(0x181a, 0x7f);
        fallbackIds.put(0x103b, 0x7f);
        fallbackIds.put(0x417, 0x7f);
        fallbackIds.put(0x143b, 0x7f);
        fallbackIds.put(0x86b, 0x7f);
        fallbackIds.put(0xc6b, 0x7f);
        // 0x101a goes to 0x1a, while nearby keys with the same low byte, such as 0x141a, 0x181a,
        // 0x1c1a and 0x201a, go directly to 0x7f. Each key must be kept as written, not derived.
        fallbackIds.put(0x101a, 0x1a);
        fallbackIds.put(0x2c1a, 0x7f);
        fallbackIds.put(0x1c3b, 0x7f);
        fallbackIds.put(0x4809, 0x9);
        fallbackIds.put(0x480, 0x7f);
        fallbackIds.put(0x1c1a, 0x7f);
        fallbackIds.put(0x540a, 0xa);

        // Fills nativeIds, which maps a neutral id to one specific id. The value is usually the
        // key plus 0x400, but 0x4 gives 0x804, 0xa gives 0xc0a, 0x7c04 gives 0xc04 and 0x7c1a
        // gives 0x81a. For every key in this table, looking the value up in fallbackIds returns
        // the key again, for example 0xa to 0xc0a and back to 0xa. Any new pair should keep that
        // round trip. 0x7f and the specific ids are not keys.
        nativeIds.put(0x1, 0x401);
        nativeIds.put(0x2, 0x402);
        nativeIds.put(0x3, 0x403);
        nativeIds.put(0x4, 0x804);
        nativeIds.put(0x5, 0x405);
        nativeIds.put(0x6, 0x406);
        nativeIds.put(0x7, 0x407);
        nativeIds.put(0x8, 0x408);
        nativeIds.put(0x9, 0x409);
        nativeIds.put(0xa, 0xc0a);
        nativeIds.put(0xb, 0x40b);
        nativeIds.put(0xc, 0x40c);
        nativeIds.put(0xd, 0x40d);
        nativeIds.put(0xe, 0x40e);
        nativeIds.put(0xf, 0x40f);
        nativeIds.put(0x10, 0x410);
        nativeIds.put(0x11, 0x411);
        nativeIds.put(0x12, 0x412);
        nativeIds.put(0x13, 0x413);
        nativeIds.put(0x14, 0x414);
        nativeIds.put(0x15, 0x415);
        nativeIds.put(0x16, 0x416);
        nativeIds.put(0x18, 0x418);
        nativeIds.put(0x19, 0x419);
        nativeIds.put(0x1a, 0x41a);
        nativeIds.put(0x1b, 0x41b);
        nativeIds.put(0x1c, 0x41c);
        nativeIds.put(0x1d, 0x41d);
        nativeIds.put(0x1e, 0x41e);
        nativeIds.put(0x1f, 0x41f);
        nativeIds.put(0x20, 0x420);
        nativeIds.put(0x21, 0x421);
        nativeIds.put(0x22, 0x422);
        nativeIds.put(0x23, 0x423);
        nativeIds.put(0x24, 0x424);
        nativeIds.put(0x25, 0x425);
        nativeIds.put(0x26, 0x426);
        nativeIds.put(0x27, 0x427);
        nativeIds.put(0x29, 0x429);
        nativeIds.put(0x2a, 0x42a);
        nativeIds.put(0x2b, 0x42b);
        nativeIds.put(0x2c, 0x42c);
        nativeIds.put(0x2d, 0x42d);
        nativeIds.put(0x2f, 0x42f);
        nativeIds.put(0x36, 0x436);
        nativeIds.put(0x37, 0x437);
        nativeIds.put(0x38, 0x438);
        nativeIds.put(0x39, 0x439);
        nativeIds.put(0x3e, 0x43e);
        nativeIds.put(0x3f, 0x43f);
        nativeIds.put(0x40, 0x440);
        nativeIds.put(0x41, 0x441);
        nativeIds.put(0x43, 0x443);
        nativeIds.put(0x44, 0x444);
        nativeIds.put(0x46, 0x446);
        nativeIds.put(0x47, 0x447);
        nativeIds.put(0x49, 0x449);
        nativeIds.put(0x4a, 0x44a);
        nativeIds.put(0x4b, 0x44b);
        nativeIds.put(0x4e, 0x44e);
        nativeIds.put(0x4f, 0x44f);
        nativeIds.put(0x50, 0x450);
        nativeIds.put(0x56, 0x456);
        nativeIds.put(0x57, 0x457);
        nativeIds.put(0x5a, 0x45a);
        nativeIds.put(0x65, 0x465);
        nativeIds.put(0x7c04, 0xc04);
        nativeIds.put(0x7c1a, 0x81a);
    }

    /**
     * Returns the default calendar for an id through a single map lookup. A listed id gets its
     * shared table object. Any other id, including one known only to fallbackIds, gets a new
     * calendar built on each call.
     */
    public static Calendar getCalendar(int language) {
        if (calendars.containsKey(language)) {
            // Returns the same object on every call for this id, because the table stores one
            // instance per key and never copies it.
            return calendars.get(language);
        } else {
            // Built with the no-argument constructor, not the GregorianCalendar(1) form used
            // throughout the table. Each call returns a separate object, so changes to one never
            // reach another caller.
            return new GregorianCalendar();
        }
    }

    /**
     * Returns the specific id stored for a neutral id, for example 0x1 gives 0x401 and 0x7c04
     * gives 0xc04. An id with no entry, such as 0x7f or any specific id like 0x401, makes get
     * return null, and unboxing that null to int throws NullPointerException.
     */
    public static int getNativeId(int language) {
        return nativeIds.get(language);
    }

    /**
     * Returns the parsed record for an id, loading it on the first call. The steps are: open the
     * patterns.dat resource, take the entry named after the id, parse it as XML, and convert the
     * root element. Only a record that converts successfully is cached. A missing entry or a wrong
     * root element throws FileNotFoundEx, and parse or number errors propagate, so nothing is
     * stored and the next call for that id starts over.
     */
    public static CultureInfoData getCultureInfo(int language) {
        if (!cultureCache.containsKey(language)) {
            // The entry name is the id in decimal followed by ".xml", because an int concatenated
            // to a string is written in base ten. For example 0x409 is 1033 and opens "1033.xml",
            // and 0x7c04 opens "31748.xml".
            PakEntry entry = PakReader.openEntry(ResourceLoader.openResource("System.Globalization", "patterns.dat"),
                    language + ".xml");
            CultureInfoData cultureData = null;
            // parseXml and parseCultureInfo run only when the entry exists. Otherwise cultureData
            // stays null and the next check reports the id as not found.
            if (entry != null) {
                cultureData = parseCultureInfo(parseXml(entry));
            }
            // Reached for two separate reasons: the entry was not found, or the XML root was not a
            // CultureInfo element. Both produce the same FileNotFoundEx, naming the entry that was
            // asked for.
            if (cultureData == null) {
                throw new FileNotFoundEx(language + ".xml");
            }
            // Stored under the requested id, not under the LCID attribute read from the XML. The
            // two could therefore differ if a file's contents do not match its name.
            cultureCache.put(language, cultureData);
        }
        // Every caller for the same id receives the same CultureInfoData object, so a change made
        // through one reference is seen by all the others.
        return cultureCache.get(language);
    }

    /**
     * Returns the text of the first element named tagName anywhere below parent, in document
     * order, not only among its direct children. If there is no such element, item(0) yields null
     * and getNodeText throws NullPointerException. An element with no children yields
     * StringUtil.EMPTY.
     */
    private static String getElementText(Element parent, String tagName) {
        return getNodeText(parent.getElementsByTagName(tagName).item(0));
    }

    /**
     * Parses the whole entry stream into a DOM tree and returns its root element. Any failure is
     * rethrown unchecked, so callers need no throws clause, and getCultureInfo caches nothing when
     * it happens.
     */
    private static Element parseXml(PakEntry entry) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // These two SAX features are switched off, so the parser does not load external
                // general or parameter entities named in the file. A parser that rejects either
                // feature throws here; the catch below lets parsing go on with its default
                // settings.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception ignored) {
                // parser without these features
            }
            // getDocumentElement returns the root element, whose tag parseCultureInfo checks next.
            // The input stream comes from the archive entry through asInputStream.
            return factory.newDocumentBuilder().parse(entry.getStream().asInputStream())
                    .getDocumentElement();
        } catch (Exception e) {
            // Wraps checked parser errors, such as a malformed document or a read failure, so they
            // leave getCultureInfo as a RuntimeException carrying the original cause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Converts a CultureInfo root into a record. A root with any other tag returns null. A neutral
     * culture keeps only its name, LCID and flag. For the others, the direct child elements
     * DateTimeFormat and NumberFormat fill the two format blocks, and any other child is ignored.
     */
    private static CultureInfoData parseCultureInfo(Element infoElem) {
        // Returning null here, not throwing, lets getCultureInfo report a wrong root with the same
        // FileNotFoundEx it uses for a missing entry.
        if (!infoElem.getTagName().equals("CultureInfo"))
            return null;
        CultureInfoData data = new CultureInfoData();
        data.name = infoElem.getAttribute("Name");
        // Parsed as a decimal number, so the attribute must be written like 1033, not 0x409.
        // Non-numeric text throws NumberFormatException, which propagates unwrapped out of
        // getCultureInfo.
        data.lcid = Integer.parseInt(infoElem.getAttribute("LCID"));
        // Boolean.parseBoolean accepts "true" in any letter case and treats every other value as
        // false, so a misspelled flag makes the culture specific and sends it down the format
        // parsing below.
        data.neutralCulture = Boolean.parseBoolean(infoElem.getAttribute("IsNeutralCulture"));
        // Neutral cultures return before the child loop, so their date-time and number blocks are
        // not filled from the XML at all, even when the file contains those sections.
        if (data.neutralCulture) {
            return data;
        }
        NodeList nodeList = infoElem.getChildNodes();
        // Only direct children are visited. Text, comment and other non-element nodes are skipped,
        // so whitespace between tags does not affect the result.
        for (int index = 0; index < nodeList.getLength(); index++) {
            Node child = nodeList.item(index);
            if (child.getNodeType() != Node.ELEMENT_NODE)
                continue;
            Element element = (Element) child;
            // If the root holds several DateTimeFormat elements, each one is parsed in turn and
            // the last one replaces the earlier ones on data.
            if (element.getTagName().equals("DateTimeFormat")) {
                // Creates a throwaway CultureInfoData only to take the dateTimeFormat object it
                // holds. That object is filled below and then moved onto data, and the throwaway
                // record itself is discarded.
                CultureInfoData tables = new CultureInfoData();
                CodecTables codecTables = tables.dateTimeFormat;
                // The CodecTables field names do not follow the XML tags, so the mapping between
                // them is defined only by these assignments; for example tableSize takes
                // FirstDayOfWeek. Each tag is found as the first matching descendant of the
                // DateTimeFormat element.
                codecTables.tableSize = Integer
                        .parseInt(getElementText(element, "FirstDayOfWeek"));
                codecTables.tableCount = Integer
                        .parseInt(getElementText(element, "CalendarWeekRule"));
                // Each path names a container tag and an item tag, for example EraNames and
                // EraName. The result keeps the items' texts in document order. A missing
                // container throws, and an empty container gives an empty array.
                codecTables.decodeTable = getStringArray(element, "EraNames/EraName");
                codecTables.ranges = getStringArray(element,
                        "AbbreviatedEraNames/AbbreviatedEraName");
                // The abbreviated day and month lists are read the same way as the full ones.
                // Genitive month names go to their own fields, separate from the plain month
                // names.
                codecTables.abbreviatedDayNames = getStringArray(element,
                        "AbbreviatedDayNames/AbbreviatedDayName");
                codecTables.groups = getStringArray(element,
                        "AbbreviatedMonthGenitiveNames/AbbreviatedMonthGenitiveName");
                codecTables.synonyms = getStringArray(element,
                        "AbbreviatedMonthNames/AbbreviatedMonthName");
                codecTables.ligatures = getStringArray(element,
                        "DayNames/DayName");
                codecTables.variants = getStringArray(element,
                        "MonthGenitiveNames/MonthGenitiveName");
                codecTables.delimiters = getStringArray(element,
                        "MonthNames/MonthName");
                codecTables.encodeTable = getStringArray(element,
                        "ShortestDayNames/ShortestDayName");
                // Single-valued strings, each the text of the first element with that tag below
                // DateTimeFormat. Since the search covers all descendants, a tag with the same
                // name deeper inside another section would be found only if it came first in
                // document order.
                codecTables.marker = getElementText(element, "AMDesignator");
                codecTables.pattern = getElementText(element, "PMDesignator");
                codecTables.charset = getElementText(element, "DateSeparator");
                codecTables.fallback = getElementText(element, "TimeSeparator");
                codecTables.replacement = getElementText(element, "FullDateTimePattern");
                codecTables.suffixName = getElementText(element, "LongDatePattern");
                codecTables.prefixName = getElementText(element, "LongTimePattern");
                codecTables.vendor = getElementText(element, "ShortDatePattern");
                codecTables.revision = getElementText(element, "ShortTimePattern");
                codecTables.alphabetName = getElementText(element, "RFC1123Pattern");
                codecTables.mode = getElementText(element, "SortableDateTimePattern");
                codecTables.alphabet = getElementText(element,
                        "UniversalSortableDateTimePattern");
                codecTables.url = getElementText(element, "MonthDayPattern");
                codecTables.name = getElementText(element, "YearMonthPattern");
                // The flat list of all date-time patterns is kept in file order. The grouped
                // patterns are rebuilt separately below into a map keyed by format character.
                codecTables.comment = getStringArray(element, "AllDateTimePatterns/DateTimePattern");
                HashMap<Character, String[]> dicMap = new HashMap<>();
                // Splits the three-level path into container, group and item tag names, used below
                // as patternTree[0], [1] and [2].
                String[] patternTree = StringUtil.splitChar(
                        "AllStandardDateTimePatterns/StandardDateTimePattern/DateTimePattern", '/');
                // The container is the first AllStandardDateTimePatterns element anywhere below
                // DateTimeFormat. If it is missing, item(0) is null and getChildNodes throws
                // NullPointerException.
                Element stdPatterns = (Element) element.getElementsByTagName(patternTree[0]).item(0);
                NodeList patterns = stdPatterns.getChildNodes();
                for (int key = 0; key < patterns.getLength(); key++) {
                    Node patternNode = patterns.item(key);
                    if (patternNode.getNodeType() != Node.ELEMENT_NODE)
                        continue;
                    Element patternElem = (Element) patternNode;
                    // Only direct children with the group tag StandardDateTimePattern are used.
                    // Other element children of the container are skipped.
                    if (patternElem.getTagName().equals(patternTree[1])
                            && patternElem.getAttribute("Format") != null) {
                        List<String> items = new ArrayList<>();
                        // Only the first character of the Format attribute becomes the key, so "d"
                        // and "dd" would share the key 'd'.
                        Character id = patternElem.getAttribute("Format").charAt(0);
                        NodeList dicItems = patternNode.getChildNodes();
                        // Collects the text of each direct DateTimePattern child of the group, in
                        // file order. For example, a group with Format "t" and two pattern
                        // children produces a two-element array under 't'.
                        for (int index2 = 0; index2 < dicItems.getLength(); index2++) {
                            Node dicItem = dicItems.item(index2);
                            if (dicItem.getNodeType() == Node.ELEMENT_NODE
                                    && ((Element) dicItem).getTagName().equals(patternTree[2]))
                                items.add(getNodeText(dicItem));
                        }
                        // put replaces any earlier group with the same first character, so of two
                        // groups sharing a key only the later one in the file is kept.
                        dicMap.put(id, items.toArray(new String[0]));
                    }
                }
                codecTables.lookup = dicMap;
                // Attaches the filled block to the record being returned. This is the only place
                // the DateTimeFormat branch stores its results on data.
                data.dateTimeFormat = codecTables;
                // Skips the NumberFormat test below, since an element that matched DateTimeFormat
                // cannot also be a NumberFormat.
                continue;
            }
            // Any direct child other than DateTimeFormat and NumberFormat is ignored without
            // error.
            if (!element.getTagName().equals("NumberFormat"))
                continue;
            int[] array;
            // Same borrowing pattern as the date-time branch: a fresh record supplies the
            // numberFormat object, which is filled and then moved onto data.
            CultureInfoData profiles = new CultureInfoData();
            CodecProfile codecProfile = profiles.numberFormat;
            // The integer settings go through Integer.parseInt, so blank or non-numeric text
            // throws NumberFormatException and the whole load fails. The CodecProfile field names
            // do not follow the tags; for example labelLength takes CurrencyDecimalDigits.
            codecProfile.labelLength = Integer
                    .parseInt(getElementText(element, "CurrencyDecimalDigits"));
            codecProfile.suffix = getElementText(element, "CurrencyDecimalSeparator");
            codecProfile.label = getElementText(element, "CurrencyGroupSeparator");
            codecProfile.currencyNegativePattern = Integer
                    .parseInt(getElementText(element, "CurrencyNegativePattern"));
            codecProfile.minLength = Integer
                    .parseInt(getElementText(element, "CurrencyPositivePattern"));
            codecProfile.description = getElementText(element, "CurrencySymbol");
            codecProfile.groupOffset = Integer
                    .parseInt(getElementText(element, "NumberDecimalDigits"));
            codecProfile.author = getElementText(element, "NumberDecimalSeparator");
            codecProfile.separator = getElementText(element, "NumberGroupSeparator");
            codecProfile.groupCount = Integer
                    .parseInt(getElementText(element, "NumberNegativePattern"));
            codecProfile.maxLength = Integer
                    .parseInt(getElementText(element, "PercentDecimalDigits"));
            codecProfile.copyright = getElementText(element, "PercentDecimalSeparator");
            codecProfile.version = getElementText(element, "PercentGroupSeparator");
            codecProfile.titleLength = Integer
                    .parseInt(getElementText(element, "PercentNegativePattern"));
            codecProfile.mode = Integer
                    .parseInt(getElementText(element, "PercentPositivePattern"));
            codecProfile.title = getElementText(element, "PercentSymbol");
            codecProfile.padding = getElementText(element, "NaNSymbol");
            codecProfile.delimiter = getElementText(element, "NegativeInfinitySymbol");
            codecProfile.name = getElementText(element, "PositiveInfinitySymbol");
            codecProfile.prefix = getElementText(element, "NegativeSign");
            codecProfile.comment = getElementText(element, "PositiveSign");
            codecProfile.url = getElementText(element, "PerMilleSymbol");
            // The native digits come from the NativeDigits container, one string per NativeDigit
            // child, in file order.
            codecProfile.aliases = getStringArray(element, "NativeDigits/NativeDigit");
            // Reads the NumberGroupSizes items as integers and stores them in groupSizes; the same
            // assignment is repeated on the next two lines.
            array = getIntArray(element, "NumberGroupSizes/NumberGroupSize");
            codecProfile.groupSizes = array;
            array = getIntArray(element, "NumberGroupSizes/NumberGroupSize");
            codecProfile.groupSizes = array;
            // The percent and currency group sizes go into flagBits and codeWidths. Each is a new
            // int array read from its own container, in file order.
            array = getIntArray(element, "PercentGroupSizes/PercentGroupSize");
            codecProfile.flagBits = array;
            array = getIntArray(element, "CurrencyGroupSizes/CurrencyGroupSize");
            codecProfile.codeWidths = array;
            // If there are several NumberFormat elements, the last one parsed is the one kept on
            // data.
            data.numberFormat = codecProfile;
        }
        // Returns the record for a specific culture. A block whose element was absent from the XML
        // was never assigned here, so it keeps whatever value the record was constructed with.
        return data;
    }

    /**
     * Returns the value of the node's first child only. An element with no children yields
     * StringUtil.EMPTY, and text split across several child nodes is cut off after the first part.
     * A null node throws NullPointerException.
     */
    private static String getNodeText(Node node) {
        // getFirstChild can be a text node or any other kind of node. For a text node getNodeValue
        // gives its characters.
        Node textNode = node.getFirstChild();
        if (textNode == null)
            return StringUtil.EMPTY;
        return textNode.getNodeValue();
    }

    /**
     * Reads a container and item pair, given as "Container/Item", into an int array. The container
     * is the first descendant of parent with that tag. The result holds the integer text of each
     * direct item child, in document order. Children "3" and "2" yield {3, 2}, and an empty
     * container yields an empty array.
     */
    private static int[] getIntArray(Element parent, String pattern) {
        String[] tagPath = StringUtil.splitChar(pattern, '/');
        List<Integer> tmpList = new ArrayList<>();
        // Only the first container found is read, and it can sit at any depth under parent. A
        // missing container makes parentElem null, and the next line throws NullPointerException.
        Element parentElem = (Element) parent.getElementsByTagName(tagPath[0]).item(0);
        NodeList children = parentElem.getChildNodes();
        for (int index = 0; index < children.getLength(); index++) {
            Node child = children.item(index);
            if (child.getNodeType() != Node.ELEMENT_NODE)
                continue;
            Element childElem = (Element) child;
            if (childElem.getTagName().equals(tagPath[1])) {
                // Each item's text is parsed as a decimal integer. Non-numeric text throws
                // NumberFormatException, which aborts the whole culture load.
                tmpList.add(Integer.parseInt(getNodeText(child)));
            }
        }
        // Copies the boxed list into a primitive array of the same length, unboxing each value in
        // list order through the iterator.
        int[] result = new int[tmpList.size()];
        Iterator<Integer> carrSize = tmpList.iterator();
        int index2 = 0;
        while (carrSize.hasNext()) {
            result[index2] = carrSize.next();
            index2++;
        }
        return result;
    }

    /**
     * Same lookup as getIntArray, but keeps each item's text as a string. Only the first two names
     * of the path are used; the container is the first matching descendant, and the items are its
     * direct children with the item tag, in document order.
     */
    private static String[] getStringArray(Element parent, String pattern) {
        String[] tagPath = StringUtil.splitChar(pattern, '/');
        List<String> tmpList = new ArrayList<>();
        Element parentElem = (Element) parent.getElementsByTagName(tagPath[0]).item(0);
        NodeList children = parentElem.getChildNodes();
        for (int index = 0; index < children.getLength(); index++) {
            Node child = children.item(index);
            if (child.getNodeType() != Node.ELEMENT_NODE)
                continue;
            Element childElem = (Element) child;
            if (childElem.getTagName().equals(tagPath[1])) {
                tmpList.add(getNodeText(child));
            }
        }
        // Returns a new array sized to the number of matching items, which is zero when the
        // container holds none.
        return tmpList.toArray(new String[0]);
    }

}
