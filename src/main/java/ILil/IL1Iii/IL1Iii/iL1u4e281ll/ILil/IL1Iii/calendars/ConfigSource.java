package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.Provider;
import app.bytes.util.RuntimeType;
import app.util.hash.ValueConverter;
import lib.shared.compat.netport.platform.system.calendars.Branch;

import java.util.HashMap;
import java.util.Locale;

/**
 * A culture: its name, its LCID and the Java locale behind it, with the comparison rules
 * (CompareInfo), the case mapping (Leaf) and the number settings (Branch) for it. Equality and
 * hash code depend on the LCID and the name.
 *
 * Culture data other than the invariant culture's is read by CultureDataLoader, so the current
 * culture is the invariant one unless defaultCulture has been set.
 */
public class ConfigSource implements Provider {

    /** LCID of the invariant culture. */
    private static final int INVARIANT_LCID = 127;

    /** Primary language ids by ISO 639 language code; a culture with a country adds sublanguage 1. */
    private static final HashMap<String, Integer> LANGUAGE_IDS = new HashMap<String, Integer>();

    static {
        String[] codes = { "ar", "bg", "ca", "zh", "cs", "da", "de", "el", "en", "es", "fi", "fr", "he",
                "hu", "is", "it", "ja", "ko", "nl", "no", "pl", "pt", "ro", "ru", "hr", "sk", "sq", "sv",
                "th", "tr", "ur", "id", "uk", "be", "sl", "et", "lv", "lt", "fa", "vi", "hy", "az" };
        int[] ids = { 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x0A, 0x0B, 0x0C, 0x0D,
                0x0E, 0x0F, 0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16, 0x18, 0x19, 0x1A, 0x1B, 0x1C, 0x1D,
                0x1E, 0x1F, 0x20, 0x21, 0x22, 0x23, 0x24, 0x25, 0x26, 0x27, 0x29, 0x2A, 0x2B, 0x2C };
        for (int i = 0; i < codes.length; i++) {
            LANGUAGE_IDS.put(codes[i], ids[i]);
        }
    }

    private static final ConfigSource invariantCulture = new ConfigSource("");

    /** When set, the culture that current() and the thread cultures return. */
    public static ConfigSource defaultCulture;

    private final String name;
    private final int lcid;
    private final Locale locale;
    private CompareInfo compareInfo;
    private Leaf textInfo;
    private Branch numberFormat;

    /**
     * Creates the culture for a name such as "en-US"; the empty name is the invariant culture.
     */
    public ConfigSource(String name) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        this.name = name;
        this.locale = name.length() == 0 ? Locale.ROOT : Locale.forLanguageTag(name);
        this.lcid = lcidOf(this.locale);
    }

    private static int lcidOf(Locale locale) {
        String language = locale.getLanguage();
        if (language.length() == 0) {
            return INVARIANT_LCID;
        }
        Integer id = LANGUAGE_IDS.get(language);
        if (id == null) {
            // A language without an id here keeps a distinct value, so per-LCID caches stay apart.
            return 0x1000 | (language.hashCode() & 0xFFF) << 16;
        }
        return locale.getCountry().length() == 0 ? id : id | 0x400;
    }

    /** The invariant culture. */
    public static ConfigSource invariant() {
        return invariantCulture;
    }

    /** The invariant culture. */
    public static ConfigSource getInvariant() {
        return invariantCulture;
    }

    /** The invariant culture, which the formatters use when no culture is given. */
    public static ConfigSource getDefault() {
        return invariantCulture;
    }

    /** The invariant culture; it orders the second comparer of the collections. */
    public static ConfigSource secondary() {
        return invariantCulture;
    }

    /** The current culture. */
    public static ConfigSource current() {
        return defaultCulture == null ? invariantCulture : defaultCulture;
    }

    /** The current culture. */
    public static ConfigSource getCurrent() {
        return current();
    }

    /** The current culture. */
    public static ConfigSource getCulture() {
        return current();
    }

    /** The current culture; it orders the first comparer of the collections. */
    public static ConfigSource primary() {
        return current();
    }

    /** The current culture, for locale-dependent case mapping. */
    public static ConfigSource getLocale() {
        return current();
    }

    /** The current culture for resource lookups. */
    public static ConfigSource getUiDefault() {
        return current();
    }

    /** The culture of a Java locale. */
    public static ConfigSource getLocale(Locale locale) {
        if (locale == null) {
            throw new ArgumentNullException("locale");
        }
        return new ConfigSource(locale.toLanguageTag().equals("und") ? "" : locale.toLanguageTag());
    }

    /** The Java locale of a culture. */
    public static Locale toLocale(ConfigSource culture) {
        return culture.locale;
    }

    public int getLcid() {
        return this.lcid;
    }

    public String getName() {
        return this.name;
    }

    public CompareInfo compareInfo() {
        if (this.compareInfo == null) {
            this.compareInfo = new CompareInfo(this);
        }
        return this.compareInfo;
    }

    public CompareInfo getCompareInfo() {
        return compareInfo();
    }

    /** The case mapping of this culture. */
    public Leaf getTransform() {
        if (this.textInfo == null) {
            // ANSI, EBCDIC, Mac and OEM code pages and the list separator of the invariant culture.
            this.textInfo = new Leaf(this, this.lcid, new Leaf.NodeList2(1252, 37, 10000, 437, ','));
        }
        return this.textInfo;
    }

    /** The case mapping of this culture. */
    public Leaf caseMapping() {
        return getTransform();
    }

    /** A new, writable copy of this culture's number settings. */
    public Branch createBranch() {
        return new Branch(this.lcid, false);
    }

    /** This culture's number settings, made once and kept. */
    public Branch numberFormat() {
        if (this.numberFormat == null) {
            this.numberFormat = createBranch();
        }
        return this.numberFormat;
    }

    public Branch getNumberFormat() {
        return numberFormat();
    }

    /**
     * The date and time settings. The culture data holds none that are read, so every culture has
     * the invariant ones.
     */
    public DateFormatSymbols getDateTimeFormat() {
        return DateFormatSymbols.getInstance();
    }

    @Override
    public Object provide(RuntimeType formatType) {
        if (formatType != null && formatType.isSameType(ValueConverter.getTypeInfo(Branch.class))) {
            return numberFormat();
        }
        if (formatType != null && formatType.isSameType(ValueConverter.getTypeInfo(DateFormatSymbols.class))) {
            return getDateTimeFormat();
        }
        return null;
    }

    @Override
    public boolean equals(Object value) {
        if (!(value instanceof ConfigSource)) {
            return false;
        }
        ConfigSource other = (ConfigSource) value;
        return other.lcid == this.lcid && other.name.equals(this.name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return this.name;
    }
}
