package app.text.encoding.codecs;

/**
 * Registered description of one code page: its number, the names it is known by and the name of
 * the Java charset that does the conversion for the table-less encodings (SingleByteCoder). The
 * table holds every code page that CodePageEncoding can hand out.
 */
public final class CodecSpecBuilder {

    private static final int BROWSER = 1;
    private static final int PREAMBLE = 2;

    private static final CodecSpecBuilder[] SPECS = {
            new CodecSpecBuilder(37, "IBM037", "IBM037", 0),
            new CodecSpecBuilder(437, "IBM437", "IBM437", 0),
            new CodecSpecBuilder(500, "IBM500", "IBM500", 0),
            new CodecSpecBuilder(708, "ASMO-708", "ISO-8859-6", BROWSER),
            new CodecSpecBuilder(720, "DOS-720", "DOS-720", BROWSER),
            new CodecSpecBuilder(737, "ibm737", "x-IBM737", 0),
            new CodecSpecBuilder(775, "ibm775", "IBM775", 0),
            new CodecSpecBuilder(850, "ibm850", "IBM850", 0),
            new CodecSpecBuilder(852, "ibm852", "IBM852", BROWSER),
            new CodecSpecBuilder(855, "IBM855", "IBM855", 0),
            new CodecSpecBuilder(857, "ibm857", "IBM857", 0),
            new CodecSpecBuilder(858, "IBM00858", "IBM00858", 0),
            new CodecSpecBuilder(860, "IBM860", "IBM860", 0),
            new CodecSpecBuilder(861, "ibm861", "IBM861", 0),
            new CodecSpecBuilder(862, "DOS-862", "IBM862", BROWSER),
            new CodecSpecBuilder(863, "IBM863", "IBM863", 0),
            new CodecSpecBuilder(864, "IBM864", "IBM864", 0),
            new CodecSpecBuilder(865, "IBM865", "IBM865", 0),
            new CodecSpecBuilder(866, "cp866", "IBM866", BROWSER),
            new CodecSpecBuilder(869, "ibm869", "IBM869", 0),
            new CodecSpecBuilder(870, "IBM870", "IBM870", 0),
            new CodecSpecBuilder(874, "windows-874", "x-windows-874", BROWSER),
            new CodecSpecBuilder(875, "cp875", "x-IBM875", 0),
            new CodecSpecBuilder(932, "shift_jis", "windows-31j", BROWSER),
            new CodecSpecBuilder(936, "gb2312", "GBK", BROWSER),
            new CodecSpecBuilder(949, "ks_c_5601-1987", "x-windows-949", BROWSER),
            new CodecSpecBuilder(950, "big5", "x-windows-950", BROWSER),
            new CodecSpecBuilder(1026, "IBM1026", "IBM1026", 0),
            new CodecSpecBuilder(1047, "IBM01047", "IBM1047", 0),
            new CodecSpecBuilder(1140, "IBM01140", "IBM01140", 0),
            new CodecSpecBuilder(1141, "IBM01141", "IBM01141", 0),
            new CodecSpecBuilder(1142, "IBM01142", "IBM01142", 0),
            new CodecSpecBuilder(1143, "IBM01143", "IBM01143", 0),
            new CodecSpecBuilder(1144, "IBM01144", "IBM01144", 0),
            new CodecSpecBuilder(1145, "IBM01145", "IBM01145", 0),
            new CodecSpecBuilder(1146, "IBM01146", "IBM01146", 0),
            new CodecSpecBuilder(1147, "IBM01147", "IBM01147", 0),
            new CodecSpecBuilder(1148, "IBM01148", "IBM01148", 0),
            new CodecSpecBuilder(1149, "IBM01149", "IBM01149", 0),
            new CodecSpecBuilder(1200, "utf-16", "UTF-16LE", BROWSER | PREAMBLE),
            new CodecSpecBuilder(1201, "unicodeFFFE", "UTF-16BE", BROWSER | PREAMBLE),
            new CodecSpecBuilder(1250, "windows-1250", "windows-1250", BROWSER),
            new CodecSpecBuilder(1251, "windows-1251", "windows-1251", BROWSER),
            new CodecSpecBuilder(1252, "windows-1252", "windows-1252", BROWSER),
            new CodecSpecBuilder(1253, "windows-1253", "windows-1253", BROWSER),
            new CodecSpecBuilder(1254, "windows-1254", "windows-1254", BROWSER),
            new CodecSpecBuilder(1255, "windows-1255", "windows-1255", BROWSER),
            new CodecSpecBuilder(1256, "windows-1256", "windows-1256", BROWSER),
            new CodecSpecBuilder(1257, "windows-1257", "windows-1257", BROWSER),
            new CodecSpecBuilder(1258, "windows-1258", "windows-1258", BROWSER),
            new CodecSpecBuilder(1361, "Johab", "x-Johab", 0),
            new CodecSpecBuilder(10000, "macintosh", "x-MacRoman", 0),
            new CodecSpecBuilder(10001, "x-mac-japanese", "x-mac-japanese", 0),
            new CodecSpecBuilder(10002, "x-mac-chinesetrad", "x-mac-chinesetrad", 0),
            new CodecSpecBuilder(10003, "x-mac-korean", "x-mac-korean", 0),
            new CodecSpecBuilder(10004, "x-mac-arabic", "x-MacArabic", 0),
            new CodecSpecBuilder(10005, "x-mac-hebrew", "x-MacHebrew", 0),
            new CodecSpecBuilder(10006, "x-mac-greek", "x-MacGreek", 0),
            new CodecSpecBuilder(10007, "x-mac-cyrillic", "x-MacCyrillic", 0),
            new CodecSpecBuilder(10008, "x-mac-chinesesimp", "x-mac-chinesesimp", 0),
            new CodecSpecBuilder(10010, "x-mac-romanian", "x-MacRomania", 0),
            new CodecSpecBuilder(10017, "x-mac-ukrainian", "x-MacUkraine", 0),
            new CodecSpecBuilder(10021, "x-mac-thai", "x-MacThai", 0),
            new CodecSpecBuilder(10029, "x-mac-ce", "x-MacCentralEurope", 0),
            new CodecSpecBuilder(10079, "x-mac-icelandic", "x-MacIceland", 0),
            new CodecSpecBuilder(10081, "x-mac-turkish", "x-MacTurkish", 0),
            new CodecSpecBuilder(10082, "x-mac-croatian", "x-MacCroatian", 0),
            new CodecSpecBuilder(12000, "utf-32", "UTF-32LE", BROWSER | PREAMBLE),
            new CodecSpecBuilder(12001, "utf-32BE", "UTF-32BE", BROWSER | PREAMBLE),
            new CodecSpecBuilder(20000, "x-Chinese-CNS", "x-ISO-2022-CN-CNS", 0),
            new CodecSpecBuilder(20001, "x-cp20001", "x-cp20001", 0),
            new CodecSpecBuilder(20002, "x-Chinese-Eten", "x-Chinese-Eten", 0),
            new CodecSpecBuilder(20003, "x-cp20003", "x-cp20003", 0),
            new CodecSpecBuilder(20004, "x-cp20004", "x-cp20004", 0),
            new CodecSpecBuilder(20005, "x-cp20005", "x-cp20005", 0),
            new CodecSpecBuilder(20105, "x-IA5", "x-IA5", 0),
            new CodecSpecBuilder(20106, "x-IA5-German", "x-IA5-German", 0),
            new CodecSpecBuilder(20107, "x-IA5-Swedish", "x-IA5-Swedish", 0),
            new CodecSpecBuilder(20108, "x-IA5-Norwegian", "x-IA5-Norwegian", 0),
            new CodecSpecBuilder(20127, "us-ascii", "US-ASCII", BROWSER),
            new CodecSpecBuilder(20261, "x-cp20261", "x-cp20261", 0),
            new CodecSpecBuilder(20269, "x-cp20269", "x-cp20269", 0),
            new CodecSpecBuilder(20273, "IBM273", "IBM273", 0),
            new CodecSpecBuilder(20277, "IBM277", "IBM277", 0),
            new CodecSpecBuilder(20278, "IBM278", "IBM278", 0),
            new CodecSpecBuilder(20280, "IBM280", "IBM280", 0),
            new CodecSpecBuilder(20284, "IBM284", "IBM284", 0),
            new CodecSpecBuilder(20285, "IBM285", "IBM285", 0),
            new CodecSpecBuilder(20290, "IBM290", "IBM290", 0),
            new CodecSpecBuilder(20297, "IBM297", "IBM297", 0),
            new CodecSpecBuilder(20420, "IBM420", "IBM420", 0),
            new CodecSpecBuilder(20423, "IBM423", "IBM423", 0),
            new CodecSpecBuilder(20424, "IBM424", "IBM424", 0),
            new CodecSpecBuilder(20833, "x-EBCDIC-KoreanExtended", "x-IBM833", 0),
            new CodecSpecBuilder(20838, "IBM-Thai", "IBM-Thai", 0),
            new CodecSpecBuilder(20866, "koi8-r", "KOI8-R", BROWSER),
            new CodecSpecBuilder(20871, "IBM871", "IBM871", 0),
            new CodecSpecBuilder(20880, "IBM880", "IBM880", 0),
            new CodecSpecBuilder(20905, "IBM905", "IBM905", 0),
            new CodecSpecBuilder(20924, "IBM00924", "IBM00924", 0),
            new CodecSpecBuilder(20932, "EUC-JP", "EUC-JP", BROWSER),
            new CodecSpecBuilder(20936, "x-cp20936", "GB2312", 0),
            new CodecSpecBuilder(20949, "x-cp20949", "x-cp20949", 0),
            new CodecSpecBuilder(21025, "cp1025", "x-IBM1025", 0),
            new CodecSpecBuilder(21866, "koi8-u", "KOI8-U", BROWSER),
            new CodecSpecBuilder(28591, "iso-8859-1", "ISO-8859-1", BROWSER),
            new CodecSpecBuilder(28592, "iso-8859-2", "ISO-8859-2", BROWSER),
            new CodecSpecBuilder(28593, "iso-8859-3", "ISO-8859-3", BROWSER),
            new CodecSpecBuilder(28594, "iso-8859-4", "ISO-8859-4", BROWSER),
            new CodecSpecBuilder(28595, "iso-8859-5", "ISO-8859-5", BROWSER),
            new CodecSpecBuilder(28596, "iso-8859-6", "ISO-8859-6", BROWSER),
            new CodecSpecBuilder(28597, "iso-8859-7", "ISO-8859-7", BROWSER),
            new CodecSpecBuilder(28598, "iso-8859-8", "ISO-8859-8", BROWSER),
            new CodecSpecBuilder(28599, "iso-8859-9", "ISO-8859-9", BROWSER),
            new CodecSpecBuilder(28603, "iso-8859-13", "ISO-8859-13", BROWSER),
            new CodecSpecBuilder(28605, "iso-8859-15", "ISO-8859-15", BROWSER),
            new CodecSpecBuilder(29001, "x-Europa", "x-Europa", 0),
            new CodecSpecBuilder(38598, "iso-8859-8-i", "ISO-8859-8", BROWSER),
            new CodecSpecBuilder(50220, "iso-2022-jp", "ISO-2022-JP", BROWSER),
            new CodecSpecBuilder(50221, "csISO2022JP", "x-windows-50221", BROWSER),
            new CodecSpecBuilder(50222, "iso-2022-jp", "x-windows-iso2022jp", 0),
            new CodecSpecBuilder(50225, "iso-2022-kr", "ISO-2022-KR", BROWSER),
            new CodecSpecBuilder(50227, "x-cp50227", "x-ISO-2022-CN-GB", 0),
            new CodecSpecBuilder(51932, "euc-jp", "EUC-JP", BROWSER),
            new CodecSpecBuilder(51936, "EUC-CN", "GB2312", BROWSER),
            new CodecSpecBuilder(51949, "euc-kr", "EUC-KR", BROWSER),
            new CodecSpecBuilder(52936, "hz-gb-2312", "hz-gb-2312", BROWSER),
            new CodecSpecBuilder(54936, "GB18030", "GB18030", BROWSER),
            new CodecSpecBuilder(57002, "x-iscii-de", "x-ISCII91", 0),
            new CodecSpecBuilder(57003, "x-iscii-be", "x-iscii-be", 0),
            new CodecSpecBuilder(57004, "x-iscii-ta", "x-iscii-ta", 0),
            new CodecSpecBuilder(57005, "x-iscii-te", "x-iscii-te", 0),
            new CodecSpecBuilder(57006, "x-iscii-as", "x-iscii-as", 0),
            new CodecSpecBuilder(57007, "x-iscii-or", "x-iscii-or", 0),
            new CodecSpecBuilder(57008, "x-iscii-ka", "x-iscii-ka", 0),
            new CodecSpecBuilder(57009, "x-iscii-ma", "x-iscii-ma", 0),
            new CodecSpecBuilder(57010, "x-iscii-gu", "x-iscii-gu", 0),
            new CodecSpecBuilder(57011, "x-iscii-pa", "x-iscii-pa", 0),
            new CodecSpecBuilder(65000, "utf-7", "UTF-7", BROWSER),
            new CodecSpecBuilder(65001, "utf-8", "UTF-8", BROWSER | PREAMBLE),
    };

    private final int codePage;
    private final String webName;
    private final String javaName;
    private final int flags;

    private CodecSpecBuilder(int codePage, String webName, String javaName, int flags) {
        this.codePage = codePage;
        this.webName = webName;
        this.javaName = javaName;
        this.flags = flags;
    }

    public static CodecSpecBuilder[] values() {
        return SPECS.clone();
    }

    /**
     * The spec registered for the code page, or null when there is none.
     */
    public static CodecSpecBuilder getByCodePage(int codePage) {
        for (CodecSpecBuilder spec : SPECS) {
            if (spec.codePage == codePage) {
                return spec;
            }
        }
        return null;
    }

    public static CodecSpecBuilder forCodePage(int codePage) {
        return getByCodePage(codePage);
    }

    public int getCodePage() {
        return codePage;
    }

    public String getWebName() {
        return webName;
    }

    public String getWebNameKey() {
        return webName.toLowerCase();
    }

    public String getBodyName() {
        return webName;
    }

    public String getHeaderName() {
        return webName;
    }

    /**
     * The Java charset name for this code page.
     */
    public String getHeaderNameKey() {
        return javaName;
    }

    /**
     * Bytes one char may take at the most: 4 for the Unicode forms and GB18030, 2 for the
     * double-byte code pages, 1 for the rest.
     */
    public int getMaxCharSize() {
        if ((flags & PREAMBLE) != 0 || codePage == 54936) {
            return 4;
        }
        switch (codePage) {
            case 932: case 936: case 949: case 950: case 1361:
            case 10001: case 10002: case 10003: case 10008:
            case 20000: case 20001: case 20002: case 20003: case 20004: case 20005:
            case 20932: case 20936: case 20949:
            case 50220: case 50221: case 50222: case 50225: case 50227:
            case 51932: case 51936: case 51949: case 52936:
                return 2;
            default:
                return 1;
        }
    }

    public boolean hasPreamble() {
        return (flags & PREAMBLE) != 0;
    }

    public boolean emitBom() {
        return (flags & PREAMBLE) != 0;
    }

    public boolean emitsBom() {
        return emitBom();
    }

    public boolean browserDisplay() {
        return (flags & BROWSER) != 0;
    }

    public boolean getBrowserDisplay() {
        return browserDisplay();
    }

    public boolean browserSave() {
        return (flags & BROWSER) != 0;
    }

    public boolean getBrowserSave() {
        return browserSave();
    }

    /**
     * Encodings built from a spec are writable; the shared instances that must not change are
     * made read-only where they are created.
     */
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public int hashCode() {
        return codePage;
    }
}
