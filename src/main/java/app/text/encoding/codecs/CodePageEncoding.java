package app.text.encoding.codecs;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.InvalidStateException;
import app.bytes.util.NotSupportedException;
import app.bytes.util.ObjectHelper;
import app.bytes.util.ProxyBypass;
import app.bytes.util.StringUtil;
import app.charset.table.ByteCharTable;
import app.charset.table.Cp20880Codec;
import app.charset.table.EucJpCodec;
import app.charset.table.Gb18030Codec;
import app.charset.table.Iso2022KrCharset;
import app.charset.table.MacHebrewCodec;
import app.charset.table.MacRomanCodec;
import app.charset.table.NullArgumentException;
import app.charset.table.SingleByteCoder;
import app.charset.table.SingleByteVariantA;
import app.charset.table.TextCodec;
import app.charset.table.Utf16Codec;
import app.charset.table.CodePage37Codec;
import app.charset.table.CodePage437Codec;
import app.charset.table.CodePage500Codec;
import app.charset.table.CodePage708Codec;
import app.charset.table.CodePage720Codec;
import app.charset.table.CodePage737Codec;
import app.charset.table.CodePage775Codec;
import app.charset.table.CodePage850Codec;
import app.charset.table.CodePage852Codec;
import app.charset.table.CodePage855Codec;
import app.charset.table.CodePage857Codec;
import app.charset.table.CodePage858Codec;
import app.charset.table.CodePage869Codec;
import app.charset.table.CodePage870Codec;
import app.charset.table.CodePage874Codec;
import app.charset.table.CodePage875Codec;
import app.charset.table.CodePage932Codec;
import app.charset.table.CodePage936Codec;
import app.charset.table.CodePage949Codec;
import app.charset.table.CodePage950Codec;
import app.charset.table.CodePage1026Codec;
import app.charset.table.CodePage1047Codec;
import app.charset.table.CodePage1140Codec;
import app.charset.table.CodePage1141Codec;
import app.charset.table.CodePage1142Codec;
import app.charset.table.CodePage1143Codec;
import app.charset.table.CodePage1144Codec;
import app.charset.table.CodePage1145Codec;
import app.charset.table.CodePage1146Codec;
import app.charset.table.CodePage1147Codec;
import app.charset.table.CodePage1148Codec;
import app.charset.table.CodePage1250Codec;
import app.charset.table.CodePage1251Codec;
import app.charset.table.CodePage1252Codec;
import app.charset.table.CodePage1253Codec;
import app.charset.table.CodePage1254Codec;
import app.charset.table.CodePage1255Codec;
import app.charset.table.CodePage1256Codec;
import app.charset.table.CodePage1257Codec;
import app.charset.table.CodePage1258Codec;
import app.charset.table.CodePage1361Codec;
import app.charset.table.CodePage10000Codec;
import app.charset.table.CodePage10001Codec;
import app.charset.table.CodePage10002Codec;
import app.charset.table.CodePage10003Codec;
import app.charset.table.CodePage10004Codec;
import app.charset.table.CodePage10006Codec;
import app.charset.table.CodePage10007Codec;
import app.charset.table.CodePage10008Codec;
import app.charset.table.CodePage10010Codec;
import app.charset.table.CodePage10017Codec;
import app.charset.table.CodePage10021Codec;
import app.charset.table.CodePage10079Codec;
import app.charset.table.CodePage10081Codec;
import app.charset.table.CodePage20000Codec;
import app.charset.table.CodePage20001Codec;
import app.charset.table.CodePage20002Codec;
import app.charset.table.CodePage20003Codec;
import app.charset.table.CodePage20004Codec;
import app.charset.table.CodePage20005Codec;
import app.charset.table.CodePage20105Codec;
import app.charset.table.CodePage20106Codec;
import app.charset.table.CodePage20107Codec;
import app.charset.table.CodePage20108Codec;
import app.charset.table.CodePage20261Codec;
import app.charset.table.CodePage20269Codec;
import app.charset.table.CodePage20273Codec;
import app.charset.table.CodePage20277Codec;
import app.charset.table.CodePage20278Codec;
import app.charset.table.CodePage20280Codec;
import app.charset.table.CodePage20284Codec;
import app.charset.table.CodePage20285Codec;
import app.charset.table.CodePage20290Codec;
import app.charset.table.CodePage20297Codec;
import app.charset.table.CodePage20420Codec;
import app.charset.table.CodePage20423Codec;
import app.charset.table.CodePage20424Codec;
import app.charset.table.CodePage20833Codec;
import app.charset.table.CodePage20838Codec;
import app.charset.table.CodePage20866Codec;
import app.charset.table.CodePage20871Codec;
import app.charset.table.CodePage20905Codec;
import app.charset.table.CodePage20924Codec;
import app.charset.table.CodePage20932Codec;
import app.charset.table.CodePage20936Codec;
import app.charset.table.CodePage20949Codec;
import app.charset.table.CodePage21025Codec;
import app.charset.table.CodePage21866Codec;
import app.charset.table.CodePage28592Codec;
import app.charset.table.CodePage28593Codec;
import app.charset.table.CodePage28594Codec;
import app.charset.table.CodePage28595Codec;
import app.charset.table.CodePage28596Codec;
import app.charset.table.CodePage28597Codec;
import app.charset.table.CodePage28598Codec;
import app.charset.table.CodePage28599Codec;
import app.charset.table.CodePage28603Codec;
import app.charset.table.CodePage28605Codec;
import app.charset.table.CodePage29001Codec;
import app.charset.table.CodePage38598Codec;
import app.charset.table.CodePage50220Codec;
import app.charset.table.CodePage50221Codec;
import app.charset.table.CodePage50222Codec;
import app.charset.table.CodePage50225Codec;
import app.charset.table.CodePage50227Codec;
import app.charset.table.CodePage51949Codec;
import app.charset.table.CodePage57002Codec;
import app.charset.table.CodePage57003Codec;
import app.charset.table.CodePage57004Codec;
import app.charset.table.CodePage57005Codec;
import app.charset.table.CodePage57007Codec;
import app.charset.table.CodePage57009Codec;
import app.charset.table.CodePage57010Codec;
import app.charset.table.CodePage57011Codec;
import app.charset.table.CodePage860Codec;
import app.charset.table.CodePage861Codec;
import app.charset.table.CodePage862Codec;
import app.charset.table.CodePage863Codec;
import app.charset.table.CodePage864Codec;
import app.charset.table.CodePage865Codec;
import app.charset.table.CodePage866Codec;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Abstract base for all code-page encodings. The static factories hand out shared instances
 * through a lock-guarded cache, and the alias maps built in the static block resolve names to code
 * page numbers.
 */
public abstract class CodePageEncoding implements  ProxyBypass,Cloneable {

    /**
     * The lazily created singletons are volatile so that the double-checked locking in their
     * getters never publishes a half-built object to a thread that skips the lock.
     */
    private static volatile CodePageEncoding asciiInstance;
    private static volatile CodePageEncoding utf32Instance;

    private static volatile CodePageEncoding defaultInstance;
    private static volatile CodePageEncoding bigEndianUnicodeInstance;
    private static volatile CodePageEncoding utf8NoBomInstance;
    private static volatile CodePageEncoding utf32BigEndianInstance;
    private static volatile CodePageEncoding unicodeInstance;
    private static volatile CodePageEncoding utf8WithBomInstance;
    private static volatile CodePageEncoding utf7Instance;
    private static volatile CodePageEncoding latin1Instance;
    /**
     * A plain HashMap is not thread-safe, so every read and write of this cache in this class
     * happens inside synchronized(lock).
     */
    private static HashMap encodingCache = new HashMap();
    private static Object lock = new Object();
    /**
     * These lookup maps are final and are filled once in the static block. That block runs after
     * encodingCache and lock are initialised, because static initialisers run in textual order.
     */
    private static final HashMap dataByCodePage;
    private static final TreeMap codePageByName;
    private static final HashMap aliasesByCodePage;
    private static final TreeMap dataByWebName;
    private static final TreeMap dataByHeaderName;
    private static final Object[] aliasTable;
    protected String encodingName;
    /**
     * Defaults to true. An instance built by the no-argument constructor stays read-only, and
     * setEncoderFallback throws, unless a subclass clears the flag.
     */
    protected boolean readOnly = true;
    protected java.nio.charset.Charset charset = null;
    protected boolean emitBom = false;
    protected boolean hasPreamble = false;
    private DecoderFallback encoderFallback;
    private CodingErrorAction2 decoderFallback;
    protected CodecSpecBuilder data;
    protected String webName;
    protected int codePage;
    protected int maxCharSize;
    protected String bodyName;
    protected String headerName;
    protected boolean browserDisplay;
    protected boolean browserSave;

    protected CodePageEncoding() {
    }

    /**
     * Builds from the spec registered for the code page. If no spec exists, the private
     * constructor throws ArgumentNullException before any fallback is set.
     */
    protected CodePageEncoding(int codePage) {
        this(CodecSpecBuilder.getByCodePage(codePage));
        switch(codePage) {
            case 1200:
            case 1201:
            case 12000:
            case 12001:
            case 65000:
            case 65001:
                // The UTF code pages (1200, 1201, 12000, 12001, 65000, 65001) get replacement
                // fallbacks. Every other code page gets the empty encoder fallback and the ignore
                // decoder action.
                this.encoderFallback = DecoderFallback.getReplacementFallback();
                this.decoderFallback = CodingErrorAction2.replace();
                break;
            default:
                this.encoderFallback = DecoderFallback.getEmptyFallback();
                this.decoderFallback = CodingErrorAction2.ignore();
        }

    }

    /**
     * Copies each descriptive field out of the spec once, so the getters read fields and never go
     * back to the spec.
     */
    private CodePageEncoding(CodecSpecBuilder data) {
        if (data == null) {
            throw new ArgumentNullException("data");
        } else {
            this.data = data;
            this.webName = data.getWebName();
            this.codePage = data.getCodePage();
            this.maxCharSize = data.getMaxCharSize();
            this.bodyName = data.getBodyName();
            this.headerName = data.getHeaderName();
            this.hasPreamble = this.data.hasPreamble();
            this.emitBom = this.data.emitBom();
            this.browserDisplay = this.data.browserDisplay();
            this.browserSave = this.data.browserSave();
            // The spec decides the read-only flag and overrides the field's default of true.
            this.readOnly = this.data.isReadOnly();
        }
    }

    /**
     * Resolves a code page number to an encoding. Most explicit code pages return a fresh object
     * on every call. Only the singleton getters and the table-built fall-through case below store
     * instances in the cache, so identity comparison between two results only holds for those.
     */
    public static CodePageEncoding getEncoding(int codePage) {
        // The char literal widens to 65535, so the accepted range is 0 to 65535 inclusive.
        if (codePage >= 0 && codePage <= '\uffff') {
            CodePageEncoding encoding;
            // The fast path takes the lock only to read the cache. A hit skips all the
            // construction below.
            synchronized(lock) {
                encoding = (CodePageEncoding)encodingCache.get(codePage);
            }

            if (encoding == null) {
                synchronized(lock) {
                    // The lock was released between the two blocks, so another thread may have
                    // cached this code page meanwhile. Checking again avoids building a second
                    // copy.
                    encoding = (CodePageEncoding)encodingCache.get(codePage);
                    if (encoding != null) {
                        return encoding;
                    }

                    // Code page 0 skips every case and falls through to the platform default at
                    // the end of this block.
                    if (codePage != 0) {
                        // Code pages 1, 2 and 3 are inside the numeric range but are rejected, as
                        // is 42 in the switch below.
                        if (codePage == 1 || codePage == 2 || codePage == 3) {
                            throw new ArgumentRangeException(codePage + " is not a supported code page.");
                        }

                        if (codePage == 857) {
                            return new CodePage857Codec();
                        }

                        if (codePage == 858) {
                            return new CodePage858Codec();
                        }

                        if (codePage == 869) {
                            return new CodePage869Codec();
                        }

                        if (codePage == 870) {
                            return new CodePage870Codec();
                        }

                        if (codePage == 874) {
                            return new CodePage874Codec();
                        }

                        if (codePage == 875) {
                            return new CodePage875Codec();
                        }

                        if (codePage == 949) {
                            return new CodePage949Codec();
                        }

                        if (codePage == 950) {
                            return new CodePage950Codec();
                        }

                        // The singleton getters lock the same monitor that this thread already
                        // holds. Java monitors are reentrant, so this does not deadlock.
                        if (codePage == 1200) {
                            return getUnicode();
                        }

                        if (codePage == 1201) {
                            return getBigEndianUnicode();
                        }

                        // This switch has no default. Code pages it does not list fall out of it
                        // into the two switches that follow.
                        switch(codePage) {
                            case 37:
                                return new CodePage37Codec();
                            case 42:
                                throw new ArgumentRangeException(codePage + " is not a supported code page.");
                            case 437:
                                return new CodePage437Codec();
                            case 500:
                                return new CodePage500Codec();
                            case 708:
                                return new CodePage708Codec();
                            case 720:
                                return new CodePage720Codec();
                            case 737:
                                return new CodePage737Codec();
                            case 775:
                                return new CodePage775Codec();
                            case 850:
                                return new CodePage850Codec();
                            case 852:
                                return new CodePage852Codec();
                            case 855:
                                return new CodePage855Codec();
                            case 932:
                                return new CodePage932Codec();
                            case 936:
                                return new CodePage936Codec();
                            case 1026:
                                return new CodePage1026Codec();
                            case 1047:
                                return new CodePage1047Codec();
                            case 1140:
                                return new CodePage1140Codec();
                            case 1141:
                                return new CodePage1141Codec();
                            case 1142:
                                return new CodePage1142Codec();
                            case 1143:
                                return new CodePage1143Codec();
                            case 1144:
                                return new CodePage1144Codec();
                            case 1145:
                                return new CodePage1145Codec();
                            case 1146:
                                return new CodePage1146Codec();
                            case 1147:
                                return new CodePage1147Codec();
                            case 1148:
                                return new CodePage1148Codec();
                            case 1149:
                                return new NullArgumentException();
                            case 1361:
                                return new CodePage1361Codec();
                            case 10000:
                                return new CodePage10000Codec();
                            case 10001:
                                return new CodePage10001Codec();
                            case 10002:
                                return new CodePage10002Codec();
                            case 10003:
                                return new CodePage10003Codec();
                            case 10004:
                                return new CodePage10004Codec();
                            case 10005:
                                return new MacHebrewCodec();
                            case 10006:
                                return new CodePage10006Codec();
                            case 10007:
                                return new CodePage10007Codec();
                            case 10008:
                                return new CodePage10008Codec();
                            case 10010:
                                return new CodePage10010Codec();
                            case 10017:
                                return new CodePage10017Codec();
                            case 10021:
                                return new CodePage10021Codec();
                            case 10029:
                                return new ByteCharTable();
                            case 10079:
                                return new CodePage10079Codec();
                            case 10081:
                                return new CodePage10081Codec();
                            case 10082:
                                return new MacRomanCodec();
                            case 12000:
                                return getUtf32();
                            case 12001:
                                return getUtf32BigEndian();
                            case 20000:
                                return new CodePage20000Codec();
                            case 20001:
                                return new CodePage20001Codec();
                            case 20002:
                                return new CodePage20002Codec();
                            case 20003:
                                return new CodePage20003Codec();
                            case 20004:
                                return new CodePage20004Codec();
                            case 20005:
                                return new CodePage20005Codec();
                            case 20105:
                                return new CodePage20105Codec();
                            case 20106:
                                return new CodePage20106Codec();
                            case 20107:
                                return new CodePage20107Codec();
                            case 20108:
                                return new CodePage20108Codec();
                            case 20127:
                                return getAscii();
                            case 20261:
                                return new CodePage20261Codec();
                            case 20269:
                                return new CodePage20269Codec();
                            case 20273:
                                return new CodePage20273Codec();
                            case 20277:
                                return new CodePage20277Codec();
                            case 20278:
                                return new CodePage20278Codec();
                            case 20280:
                                return new CodePage20280Codec();
                            case 20284:
                                return new CodePage20284Codec();
                            case 20285:
                                return new CodePage20285Codec();
                            case 20290:
                                return new CodePage20290Codec();
                            case 20297:
                                return new CodePage20297Codec();
                            case 20420:
                                return new CodePage20420Codec();
                            case 20423:
                                return new CodePage20423Codec();
                            case 20424:
                                return new CodePage20424Codec();
                            case 20833:
                                return new CodePage20833Codec();
                            case 20838:
                                return new CodePage20838Codec();
                            case 20866:
                                return new CodePage20866Codec();
                            case 20871:
                                return new CodePage20871Codec();
                            case 20880:
                                return new Cp20880Codec();
                            case 20905:
                                return new CodePage20905Codec();
                            case 20924:
                                return new CodePage20924Codec();
                            case 20932:
                                return new CodePage20932Codec();
                            case 20936:
                                return new CodePage20936Codec();
                            case 20949:
                                return new CodePage20949Codec();
                            case 21025:
                                return new CodePage21025Codec();
                            case 21866:
                                return new CodePage21866Codec();
                            case 28591:
                                return getLatin1();
                            case 28592:
                                return new CodePage28592Codec();
                            case 28593:
                                return new CodePage28593Codec();
                            case 28594:
                                return new CodePage28594Codec();
                            case 28595:
                                return new CodePage28595Codec();
                            case 28596:
                                return new CodePage28596Codec();
                            case 28597:
                                return new CodePage28597Codec();
                            case 28598:
                                return new CodePage28598Codec();
                            case 28599:
                                return new CodePage28599Codec();
                            case 28603:
                                return new CodePage28603Codec();
                            case 28605:
                                return new CodePage28605Codec();
                            case 29001:
                                return new CodePage29001Codec();
                            case 38598:
                                return new CodePage38598Codec();
                            case 50220:
                                return new CodePage50220Codec();
                            case 50221:
                                return new CodePage50221Codec();
                            case 50222:
                                return new CodePage50222Codec();
                            case 50225:
                                return new CodePage50225Codec();
                            case 50227:
                                return new CodePage50227Codec();
                            case 51932:
                                return new EucJpCodec();
                            case 51936:
                                return new Utf16Codec();
                            case 51949:
                                return new CodePage51949Codec();
                            case 52936:
                                return new TextCodec();
                            case 54936:
                                return new Gb18030Codec();
                            case 57002:
                                return new CodePage57002Codec();
                            case 57003:
                                return new CodePage57003Codec();
                            case 57004:
                                return new CodePage57004Codec();
                            case 57005:
                                return new CodePage57005Codec();
                            case 57006:
                                return new Iso2022KrCharset();
                            case 57007:
                                return new CodePage57007Codec();
                            case 57008:
                                return new SingleByteVariantA();
                            case 57009:
                                return new CodePage57009Codec();
                            case 57010:
                                return new CodePage57010Codec();
                            case 57011:
                                return new CodePage57011Codec();
                            case 65000:
                                return getUtf7();
                            case 65001:
                                return getUtf8WithBom();
                        }

                        // The 860–866 and 1250–1258 families are only reached after the main
                        // switch found no match. Any other number ends in the table-driven
                        // default.
                        switch(codePage) {
                            case 860:
                                return new CodePage860Codec();
                            case 861:
                                return new CodePage861Codec();
                            case 862:
                                return new CodePage862Codec();
                            case 863:
                                return new CodePage863Codec();
                            case 864:
                                return new CodePage864Codec();
                            case 865:
                                return new CodePage865Codec();
                            case 866:
                                return new CodePage866Codec();
                            default:
                                switch(codePage) {
                                    case 1250:
                                        return new CodePage1250Codec();
                                    case 1251:
                                        return new CodePage1251Codec();
                                    case 1252:
                                        return new CodePage1252Codec();
                                    case 1253:
                                        return new CodePage1253Codec();
                                    case 1254:
                                        return new CodePage1254Codec();
                                    case 1255:
                                        return new CodePage1255Codec();
                                    case 1256:
                                        return new CodePage1256Codec();
                                    case 1257:
                                        return new CodePage1257Codec();
                                    case 1258:
                                        return new CodePage1258Codec();
                                    default:
                                        // Any other code page is built from its table data and cached
                                        CodecSpecBuilder data = (CodecSpecBuilder)dataByCodePage.get(codePage);
                                        if (data == null) {
                                            throw new NotSupportedException(StringUtil.formatString("No data is available for encoding {0}.", codePage));
                                        }

                                        // Caching happens only on this path. The next request for
                                        // the same code page returns from the fast path without
                                        // reading dataByCodePage again.
                                        encoding = new SingleByteCoder(data);
                                        encodingCache.put(codePage, encoding);
                                        return encoding;
                                }
                        }
                    }

                    // Reached only for code page 0, because every non-zero code page either
                    // returns or throws above.
                    return getDefault();
                }
            }

            return encoding;
        } else {
            // For example, -1 and 65536 both end up here.
            throw new ArgumentOutOfRangeException("codepage", "Valid values are between 0 and 65535, inclusive.");
        }
    }
    /**
     * Caches under whatever code page the created instance reports rather than under a literal
     * number.
     */
    public static CodePageEncoding getBigEndianUnicode() {
        if (bigEndianUnicodeInstance == null) {
            synchronized(lock) {
                if (bigEndianUnicodeInstance == null) {
                    bigEndianUnicodeInstance = new Utf16Encoding(true, true);
                    encodingCache.put(bigEndianUnicodeInstance.getCodePage(), bigEndianUnicodeInstance);
                }
            }
        }

        return bigEndianUnicodeInstance;
    }
    public static CodePageEncoding getAscii() {
        if (asciiInstance == null) {
            synchronized(lock) {
                if (asciiInstance == null) {
                    asciiInstance = new AsciiCharset();
                    encodingCache.put(20127, asciiInstance);
                }
            }
        }

        return asciiInstance;
    }
    public static CodePageEncoding getUtf32() {
        if (utf32Instance == null) {
            synchronized(lock) {
                if (utf32Instance == null) {
                    utf32Instance = new Utf32Encoding(false, true);
                    encodingCache.put(12000, utf32Instance);
                }
            }
        }

        return utf32Instance;
    }
    /**
     * Resolves and memoises the Java Charset on the instance itself without locking. Two threads
     * racing here each look up the same name and store an equivalent charset.
     */
    public static Charset getCharset(CodePageEncoding type){
        if(type==null){
            return null;
        }
        if(type.charset!=null){
            return type.charset;
        }
        try {
            // The Java lookup uses the spec's header name key, so that key must be a name Java
            // recognises.
            type.charset = Charset.forName(type.data.getHeaderNameKey());
            return type.charset;
        } catch (IllegalArgumentException e) {
            throw new IllegalStateException("Encoding missed in java CodePage:" + type.getCodePage(), e);
        }


    }
    public static CodePageEncoding getUnicode() {
        if (unicodeInstance == null) {
            synchronized(lock) {
                if (unicodeInstance == null) {
                    unicodeInstance = new Utf16Encoding(false, true);
                    encodingCache.put(1200, unicodeInstance);
                }
            }
        }

        return unicodeInstance;
    }

    /**
     * The default follows the JVM default charset. For example, "UTF-8" becomes "utf_8" in the
     * alias scan and resolves to 65001, the BOM-emitting UTF-8 instance. A platform name that none
     * of the maps knows makes this throw ArgumentRangeException, and so does getEncoding(0).
     */
    public static CodePageEncoding getDefault()
    {
        if (defaultInstance == null) {
            synchronized (lock) {
                if(defaultInstance == null) {
                    // This runs with the lock held and calls back into getEncoding, which locks
                    // again. That works only because the monitor is reentrant.
                    defaultInstance = getEncodingByName(java.nio.charset.Charset.defaultCharset().name());
                    // After this put, getEncoding for the default's code page returns this shared
                    // instance instead of building a new one.
                    encodingCache.put(defaultInstance.getCodePage(), defaultInstance);
                }
            }
        }
        return defaultInstance;
    }
    private static CodePageEncoding getLatin1() {
        if (latin1Instance == null) {
            synchronized(lock) {
                if (latin1Instance == null) {
                    latin1Instance = new Latin1Encoding();
                    encodingCache.put(28591, latin1Instance);
                }
            }
        }

        return latin1Instance;
    }

    /**
     * Deliberately not put in encodingCache, so getEncoding(65001) keeps returning the
     * BOM-emitting instance.
     */
    public static CodePageEncoding getUtf8NoBom() {
        if (utf8NoBomInstance == null) {
            synchronized(lock) {
                if (utf8NoBomInstance == null) {
                    utf8NoBomInstance = new Utf8Encoding(false, false);
                }
            }
        }

        return utf8NoBomInstance;
    }

    public static CodePageEncoding getUtf8WithBom() {
        if (utf8WithBomInstance == null) {
            synchronized(lock) {
                if (utf8WithBomInstance == null) {
                    utf8WithBomInstance = new Utf8Encoding(true);
                    // Forces read-only after construction, whatever the constructor left in the
                    // field.
                    utf8WithBomInstance.readOnly = true;
                    encodingCache.put(65001, utf8WithBomInstance);
                }
            }
        }

        return utf8WithBomInstance;
    }

    /**
     * Name lookup order is: the fixed alias table, then web names, then the alias map built from
     * aliasesByCodePage. The first hit wins.
     */
    public static CodePageEncoding getEncodingByName(String name) {
        // Null and empty names are rejected before any lookup.
        if (name == null || name.length() <= 0) {
            throw new ArgumentRangeException("The argument cannot be null or empty string.\r\nParameter name: " + "charsetName");
        }
        // The alias table holds a code page number followed by its aliases
        Object[] aliases = aliasTable;
        int codePage = 0;
        // 43 is exactly the length of aliasTable. Adding or removing entries there requires
        // changing this bound.
        for (int i = 0; i < 43; i++) {
            Object entry = aliases[i];
            // An Integer entry sets the code page for the string entries that follow it. The table
            // starts with an Integer, so no string is ever paired with 0.
            if (entry instanceof Integer) {
                codePage = ((Integer) entry).intValue();
            } else if (((String) entry).equals(name.toLowerCase().replace('-', '_'))) {
                return getEncoding(codePage);
            }
        }

        // The comparison above uses the lowercased name with '-' turned into '_', so only
        // all-lower-case table entries can match there. The maps used from here on ignore case
        // instead.
        CodecSpecBuilder dt = (CodecSpecBuilder) dataByWebName.get(name);
        if (dt != null) {
            codePage = dt.getCodePage();
        } else {
            // The keys were trimmed when stored, but the incoming name is not trimmed. For
            // example, " utf-8" with a leading space misses every map and throws.
            if (!codePageByName.containsKey(name)) {
                throw new ArgumentRangeException(StringUtil.formatString("'{0}' is not a supported encoding", name));
            }
            // Auto-unboxing is safe here because containsKey was checked just above and every
            // value stored is a non-null Integer.
            codePage = (Integer) codePageByName.get(name);
        }

        return getEncoding(codePage);
    }

    public static CodePageEncoding getUtf7() {
        if (utf7Instance == null) {
            synchronized(lock) {
                if (utf7Instance == null) {
                    utf7Instance = new Utf7Encoding();
                    encodingCache.put(65000, utf7Instance);
                }
            }
        }

        return utf7Instance;
    }
    public static CodePageEncoding getUtf32BigEndian() {
        if (utf32BigEndianInstance == null) {
            synchronized(lock) {
                if (utf32BigEndianInstance == null) {
                    utf32BigEndianInstance = new Utf32Encoding(true, true);
                    encodingCache.put(12001, utf32BigEndianInstance);
                }
            }
        }

        return utf32BigEndianInstance;
    }

    /**
     * May be null for an instance built by the no-argument constructor until setFallbacks or a
     * subclass assigns it.
     */
    public CodingErrorAction2 getDecoderFallback() {
        return this.decoderFallback;
    }
    public abstract int encodeInto(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex);

    public abstract int decodeInto(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex);

    /**
     * The encoder that encodeInto-style callers use; unless a subclass supplies its own, the one
     * from createEncoder.
     */
    public CharToByteEncoder createNativeDecoder() {
        return createEncoder();
    }

    public CharToByteEncoder createNativeEncoder() {
        return createEncoder();
    }

    /**
     * Each call returns a new adapter that calls back into this encoding.
     */
    public CharToByteEncoder createEncoder() {
        return new CodePageEncoderAdapter(this);
    }

    public DecoderFallback getEncoderFallback() {
        return this.encoderFallback;
    }

    /**
     * Decodes the whole array. The result length comes from getCharCount alone.
     */
    public char[] decodeToChars(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        char[] chars = new char[getCharCount(bytes, 0, bytes.length)];
        decodeInto(bytes, 0, bytes.length, chars, 0);
        return chars;
    }

    public abstract int getByteCount(char[] chars, int index, int count);

    /**
     * Decodes the whole array, as decodeToChars.
     */
    public char[] decode(byte[] bytes) {
        return decodeToChars(bytes);
    }

    /**
     * Encodes the whole string. The result length comes from getByteCount for the full range.
     */
    public byte[] encode(String s) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        // Holds every char of s, not only digits.
        char[] digits = StringUtil.toCharArray(s);
        int count = digits.length;
        return this.encodeRange(digits, 0, count);
    }
    public byte[] encode2(String s) {
        return encode(s);
    }

    public boolean isReadOnly() {
        return this.readOnly;
    }

    public void setEncoderFallback(DecoderFallback fallback) {
        // The read-only check comes first, so a read-only instance throws InvalidStateException
        // even when the argument is null.
        if (this.isReadOnly()) {
            throw new InvalidStateException("This Encoding is readonly.");
        }
        if(fallback==null)
            throw new ArgumentNullException();
        this.encoderFallback = fallback;
    }

    /**
     * For subclasses. This skips the read-only check, and a null argument leaves that fallback
     * unchanged.
     */
    protected final void setFallbacks(CodingErrorAction2 decoderFall, DecoderFallback encoderFall) {
        if (decoderFall != null) {
            this.decoderFallback = decoderFall;
        }
        if (encoderFall != null) {
            this.encoderFallback = encoderFall;
        }
    }
    public String getString(byte[] bytes, int index, int count) {
        return StringUtil.fromCharsOrEmpty(decodeChars(bytes,index,count));
    }
    /**
     * The count is a number of bytes starting at index. Output always starts at position 0 of a
     * new array sized by getCharCount.
     */
    public char[] decodeChars(byte[] bytes, int index, int count){
        char[] chars=new char[getCharCount(bytes,index,count)];
        decodeInto(bytes,index,count,chars,0);
        return chars;
    }
    /**
     * Must return exactly the number of chars decodeInto writes for the same range, because
     * several methods here size their arrays from it.
     */
    public abstract int getCharCount(byte[] bytes, int index, int count);
    public int getCodePage() {
        return this.codePage;
    }

    public byte[] encodeChars(char[] chars) {
        // A null array fails with NullPointerException at chars.length, before any argument check.
        byte[] ret = new byte[getByteCount(chars, 0, chars.length)];
        encodeInto(chars, 0, chars.length, ret, 0);
        return ret;
    }

    /**
     * Returns a new empty array on each call, so a caller can modify the result without affecting
     * later calls. Subclasses that write a preamble override this.
     */
    public byte[] getPreamble() {
        return new byte[0];
    }

    /**
     * Starts from super.clone, a shallow copy of this instance.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {

        // The copy comes from super.clone, so it is a separate object even for code pages served
        // from the cache, and the field copies below never touch a shared instance. The fallbacks
        // are copied along with the other fields.
        CodePageEncoding enc= (CodePageEncoding) super.clone();
        enc.maxCharSize=this.maxCharSize;
        enc.readOnly=this.readOnly;
        enc.charset=this.charset;
        enc.data=this.data;

        return enc;
    }

    public boolean equals(Object value) {
        // Equality considers only the code page and the two fallbacks. Names, read-only state and
        // data are ignored.
        CodePageEncoding enc = value instanceof CodePageEncoding ? (CodePageEncoding) value : null;
        return enc != null &&
                this.codePage == enc.codePage &&
                ObjectHelper.equalsNullSafe(this.getEncoderFallback(), enc.getEncoderFallback()) &&
                ObjectHelper.equalsNullSafe(this.getDecoderFallback(), enc.getDecoderFallback());
    }

    /**
     * Dereferences data, so an instance must have data assigned before it is hashed.
     */
    public int hashCode() {
        return data.hashCode();
    }
    public String decodeToString(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        return this.getString(bytes, 0, bytes.length);
    }
    /**
     * Each call returns a new adapter that calls back into this encoding.
     */
    public ByteToCharDecoder createDecoder() {
        return new CodePageDecoderAdapter(this);
    }
    /**
     * The arguments offset and max are passed on as a char index and a char count, not as an end
     * index. The whole string is converted to an array first, whatever range is encoded.
     */
    public int encodeString(String value, int offset, int max, byte[] bytes, int index) {

        if(value==null) throw new ArgumentNullException("s");
        return encodeInto(StringUtil.toCharArray(value), offset, max, bytes, index);

    }
    public String getWebName() {
        return this.webName;
    }
    // Decoder that delegates all work to the owning encoding
    static final class CodePageDecoderAdapter extends ByteToCharDecoder {
        /**
         * Keeps no decoding state of its own. Both counting and decoding go straight to the owning
         * encoding.
         */
        private CodePageEncoding docType;

        public CodePageDecoderAdapter(CodePageEncoding codepage) {
            this.docType = codepage;
            // The fallback is read once, here. A later setEncoderFallback on the encoding does not
            // reach decoders already created.
            DecoderFallback efb = codepage.getEncoderFallback();
            if(efb != null)
                this.setReplacement(efb);
        }

        @Override
        public final int countChars(byte[] array, int index, int count) {
            return docType.getCharCount(array, index, count);
        }
        @Override
        public final int decodeInto(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
            return docType.decodeInto(bytes, byteIndex, byteCount, chars, charIndex);
        }
    }
    // Encoder that delegates all work to the owning encoding
    static final class CodePageEncoderAdapter extends CharToByteEncoder {
        private CodePageEncoding docType;

        public CodePageEncoderAdapter(CodePageEncoding codepage) {
            this.docType = codepage;
        }

        @Override
        public final int maxBytesNeeded(char[] chars, int charIndex, int charCount, boolean flush) {
            return docType.getByteCount(chars, charIndex, charCount);
        }

        @Override
        public final int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
            return docType.encodeInto(chars, charIndex, charCount, bytes, byteIndex);
        }
    }

    /**
     * A copy of this encoding, as clone.
     */
    @Override
    public Object get() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Encodes a range of characters into a new byte array.
     */
    public byte[] encodeRange(char[] chars, int offset, int length) {
        // Sized from getByteCount for the same range, and written from position 0. Both calls must
        // agree on the byte count, just as in decodeToChars.
        byte[] bytes = new byte[this.getByteCount(chars, offset, length)];
        this.encodeInto(chars, offset, length, bytes, 0);
        return bytes;
    }

    /**
     * Calculates the maximum number of bytes produced by this Encoding for
     * the given number of characters.
     *
     * @param charCount
     *            the number of characters to encode.
     * @return
     *         the maximum number of bytes that can be produced by this Encoding
     *         for the supplied number of characters.
     */
    public int getMaxByteCount(int charCount) {
        // A new Java encoder is made on every call. The malformed and unmappable actions do not
        // affect maxBytesPerChar. If the Java charset is missing, getCharset throws
        // IllegalStateException.
        CharsetEncoder ce = getCharset(this).newEncoder();
        ce.onMalformedInput(CodingErrorAction.REPLACE);
        ce.onUnmappableCharacter(CodingErrorAction.REPLACE);

        // The product is a float and the cast truncates it. Java's UTF-8 encoder reports 3.0, so
        // 10 chars give 30. A result above the int range is clamped by the cast: 1,000,000,000 ×
        // 3.0 yields 2147483647.
        return (int) (charCount * ce.maxBytesPerChar());
    }

    /**
     * Calculates the maximum number of characters produced by this Encoding for
     * the given number of bytes.
     *
     * @param byteCount
     *            the number of bytes to decode.
     * @return
     *         the maximum number of characters that can be produced by this Encoding
     *         for the supplied number of bytes.
     */
    public int getMaxCharCount(int byteCount) {
        // The same float product and truncating cast as getMaxByteCount, using the decoder's
        // maxCharsPerByte.
        return (int) (byteCount * newSafeDecoder().maxCharsPerByte());
    }
    /**
     * Returns a new decoder each call, so callers need not share or reset one.
     */
    protected final CharsetDecoder newSafeDecoder(){
        CharsetDecoder cd = getCharset(this).newDecoder();
        cd.onMalformedInput(CodingErrorAction.REPLACE);
        cd.onUnmappableCharacter(CodingErrorAction.REPLACE);
        // replaceWith rejects a replacement longer than maxCharsPerByte. A one-char "?" therefore
        // needs a decoder whose maximum is at least 1.
        cd.replaceWith("?");
        return cd;
    }
    static {
        // The name maps compare keys without regard to case, which lets getEncodingByName accept
        // names in any case.
        codePageByName = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        aliasesByCodePage = new HashMap<>();
        dataByWebName = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        dataByHeaderName = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        dataByCodePage = new HashMap<>();
        // If two specs share a code page or a name key, the one visited later replaces the earlier
        // entry.
        for (CodecSpecBuilder spec : CodecSpecBuilder.values()) {
            dataByCodePage.put(spec.getCodePage(), spec);
            dataByWebName.put(spec.getWebNameKey(), spec);
            dataByHeaderName.put(spec.getHeaderNameKey(), spec);
        }
        // Each value is one comma-separated string of aliases. It is split and normalised below.
        HashMap listName = aliasesByCodePage;
        listName.put(37, "ebcdic-cp-us, ebcdic-cp-ca, ebcdic-cp-wt, ebcdic-cp-nl, csibm037, ibm037, cp037,cs-ebcdic-cp-nl, 037, ibm-37, cs-ebcdic-cp-us, cs-ebcdic-cp-wt, ibm-037, cs-ebcdic-cp-ca, cpibm37");
        listName.put(437, "ibm437, 437, cp437, cspc8, codepage437, cspc8codepage437, ibm-437, windows-437");
        listName.put(500, "ibm500, cp500, csibm500, ebcdic-cp-be, ebcdic-cp-ch, ibm-500, ebcdic-cp-bh, 500");
        listName.put(708, "asmo-708, arabic, ibm1089, iso8859_6, iso-ir-127, 8859_6, cp1089, ECMA-114, ISO_8859-6, csISOLatinArabic, ibm-1089, 1089, ISO8859-6, ISO_8859-6:1987");
        listName.put(720, "dos-720");
        listName.put(737, "ibm737, CP737, ibm-737, 737");
        listName.put(775, "ibm775, cp775, cspc775baltic, ibm-775, 775");
        listName.put(850, "ibm850, cp850, 850, cspc850multilingual, ibm-850");
        listName.put(852, "ibm852, cp852, 852, cspcp852, ibm-852");
        listName.put(855, "ibm855, cp855, 855, csibm855, cspcp855, ibm-855");
        listName.put(857, "ibm857, cp857, 857, csibm857, ibm-857");
        listName.put(858, "ibm00858, ccsid00858, cp00858, pc-multilingual-850+euro, cp858, 858");
        listName.put(860, "ibm860, cp860, 860, csibm860, ibm-860");
        listName.put(861, "ibm861, cp861, 861, cp-is, csibm861, ibm-861");
        listName.put(862, "dos-862, ibm862, cp862, 862, cspc862latinhebrew, ibm-862, csIBM862");
        listName.put(863, "ibm863, cp863, 863, csibm863, ibm-863");
        listName.put(864, "ibm864, cp864, csibm864, 864, ibm-864");
        listName.put(865, "ibm865, cp865, 865, csibm865, ibm-865");
        listName.put(866, "cp866, ibm866, 866, csibm866, ibm-866");
        listName.put(869, "ibm869, cp869, 869, cp-gr, csibm869, ibm-869");
        listName.put(870, "cp870, ebcdic-cp-roece, ebcdic-cp-yu, csibm870, ibm870, ibm-870, 870");
        listName.put(874, "windows-874, dos-874, iso-8859-11, tis-620, cp874, ms-874, ms874");
        listName.put(875, "x-ebcdic-greekmodern, cp875, ibm875, 875, ibm-875");
        listName.put(932, "shift_jis, csshiftjis, cswindows31j, ms_kanji, shift-jis, x-ms-cp932, x-sjis, sjis, cp932, ms932, shifft_jis, shifft_jis-ms, sjis-ms, sjis-open, sjis-win, windows-932, windows-31j");
        listName.put(936, "gb2312, chinese, cn-gb, csgb2312, csgb231280, csiso58gb231280, gb_2312-80, gb231280, gb2312-80, gbk, iso-ir-58, cp936, ms936, windows-936, ms_936");
        listName.put(949, "ks_c_5601-1987, csksc56011987, iso-ir-149, korean, ks_c_5601, ks_c_5601_1987, ks_c_5601-1989, ksc_5601, ksc5601, ks-c-5601, ks-c5601, cp949, uhc, 5601, ksc5601-1987, ksc5601_1987, euckr, euc_kr, csEUCKR");
        listName.put(950, "big5, cn-big5, csbig5, x-x-big5, cp950, big5-hkscs");
        listName.put(1026, "cp1026, csibm1026, ibm1026, ibm-1026, 1026");
        listName.put(1047, "ibm01047, cp1047, 1047, ibm-1047");
        listName.put(1140, "x-ebcdic-cp-us-euro, ibm01140, ccsid01140, cp01140, ebcdic-us-37+euro, 1140, cp1140");
        listName.put(1141, "x-ebcdic-germany-euro, ibm01141, ccsid01141, cp01141, ebcdic-de-273+euro, cp1141, 1141");
        listName.put(1142, "x-ebcdic-denmarknorway-euro, ibm01142, ccsid01142, cp01142, ebcdic-dk-277+euro, ebcdic-no-277+euro, cp1142, 1142");
        listName.put(1143, "x-ebcdic-finlandsweden-euro, x-ebcdic-france, ibm01143, ccsid01143, cp01143, ebcdic-fi-278+euro, ebcdic-se-278+euro, 1143, cp1143");
        listName.put(1144, "x-ebcdic-italy-euro, ibm01144, ccsid01144, cp01144, ebcdic-it-280+euro, cp1144, 1144");
        listName.put(1145, "x-ebcdic-spain-euro, ibm01145, ccsid01145, cp01145, ebcdic-es-284+euro, cp1145, 1145");
        listName.put(1146, "x-ebcdic-uk-euro, ibm01146, ccsid01146, cp01146, ebcdic-gb-285+euro, cp1146, 1146");
        listName.put(1147, "x-ebcdic-france-euro, ibm01147, ccsid01147, cp01147, ebcdic-fr-297+euro, cp1147, 1147");
        listName.put(1148, "x-ebcdic-international-euro, ibm01148, ccsid01148, cp01148, ebcdic-international-500+euro, cp1148, 1148");
        listName.put(1149, "x-ebcdic-icelandic-euro, ibm01149, ccsid01149, cp01149, ebcdic-is-871+euro, cp1149, 1149");
        listName.put(1200, "unicode, utf-16, cp1200, utf16le, ucs-2le, utf16, ucs-2, utf-16le, iso-10646-ucs-2, UnicodeLittleUnmarked, UTF_16LE, X-UTF-16LE");
        listName.put(1201, "unicodefffe, cp1201, utf16be, ucs-2be, utf-16be, X-UTF-16BE, UTF_16BE, ISO-10646-UCS-2, UnicodeBigUnmarked");
        listName.put(1250, "windows-1250, x-cp1250, cp1250, ms-ee, cp5346");
        listName.put(1251, "windows-1251, x-cp1251, cp1251, ms-cyrl, ansi-1251, cp5347");
        listName.put(1252, "windows-1252, x-ansi, cp1252, ms-ansi, cp5348");
        listName.put(1253, "windows-1253, cp1253, ms-greek, cp5349");
        listName.put(1254, "windows-1254, cp1254, ms-turk, cp5350");
        listName.put(1255, "windows-1255, cp1255, ms-hebr");
        listName.put(1256, "windows-1256, cp1256, cp1256, ms-arab");
        listName.put(1257, "windows-1257, cp1257, winbaltrim, cp5353");
        listName.put(1258, "windows-1258, cp1258");
        listName.put(1361, "johab, cp1361, ksc5601_1992, ms1361, ksc5601-1992");
        listName.put(10000, "macintosh, mac, csmacintosh, x-macroman, MacRoman");
        listName.put(10001, "x-mac-japanese");
        listName.put(10002, "x-mac-chinesetrad");
        listName.put(10003, "x-mac-korean");
        listName.put(10004, "x-mac-arabic, x-macarabic, MacArabic");
        listName.put(10005, "x-mac-hebrew, x-machebrew, MacHebrew");
        listName.put(10006, "x-mac-greek, x-macgreek, MacGreek");
        listName.put(10007, "x-mac-cyrillic, x-maccyrillic, MacCyrillic");
        listName.put(10008, "x-mac-chinesesimp");
        listName.put(10010, "x-mac-romanian, x-macromania, MacRomania");
        listName.put(10017, "x-mac-ukrainian, x-macukraine, MacUkraine");
        listName.put(10021, "x-mac-thai, x-macthai, MacThai");
        listName.put(10029, "x-mac-ce, x-maccentraleurope, MacCentralEurope");
        listName.put(10079, "x-mac-icelandic, x-maciceland, MacIceland");
        listName.put(10081, "x-mac-turkish, x-macturkish, MacTurkish");
        listName.put(10082, "x-mac-croatian");
        listName.put(12000, "utf-32, utf-32le, cp12000, utf32le, utf32, X-UTF-32LE, UTF_32LE");
        listName.put(12001, "utf-32be, cp12001, utf32be, X-UTF-32BE, UTF_32BE");
        listName.put(20000, "x-chinese-cns, x-chinese_cns, ISO-2022-CN-CNS, ISO2022CN_CNS");
        listName.put(20001, "x-cp20001");
        listName.put(20002, "x-Chinese-Eten, x_Chinese-Eten");
        listName.put(20003, "x-cp20003");
        listName.put(20004, "x-cp20004");
        listName.put(20005, "x-cp20005");
        listName.put(20105, "x-IA5, irv");
        listName.put(20106, "x-IA5-German, din_66003, german");
        listName.put(20107, "x-IA5-Swedish, sen_850200_b, swedish");
        listName.put(20108, "x-IA5-Norwegian, norwegian, ns_4551-1");
        listName.put(20127, "us-ascii, ANSI_X3.4-1968, ANSI_X3.4-1986, ascii, cp367, csASCII, IBM367, ISO_646.irv:1991, ISO646-US, iso-ir-6us, iso-ir-6, us,ascii7, 646, iso_646.irv:1983");
        listName.put(20261, "x-cp20261");
        listName.put(20269, "x-cp20269");
        listName.put(20273, "x-EBCDIC-Germany, IBM273, CP273, csIBM273, ibm-273, 273");
        listName.put(20277, "x-EBCDIC-DenmarkNorway, IBM277, EBCDIC-CP-DK, EBCDIC-CP-NO, csIBM277, cp277, 277, ibm-277");
        listName.put(20278, "x-EBCDIC-FinlandSweden, IBM278, CP278, ebcdic-cp-fi, ebcdic-cp-se, csIBM278, 278, ebcdic-sv, ibm-278");
        listName.put(20280, "x-EBCDIC-Italy, IBM280, CP280, ebcdic-cp-it, csIBM280, 280, ibm-280");
        listName.put(20284, "X-EBCDIC-Spain, IBM284, CP284, ebcdic-cp-es, csIBM284, cpibm284, 284, ibm-284");
        listName.put(20285, "x-EBCDIC-UK, IBM285, CP285, ebcdic-cp-gb, csIBM285, cpibm285, ebcdic-gb, 285, ibm-285");
        listName.put(20290, "x-EBCDIC-JapaneseKatakana, IBM290, cp290, EBCDIC-JP-kana, csIBM290");
        listName.put(20297, "IBM297, cp297, ebcdic-cp-fr, csIBM297, 297, cpibm297, ibm-297");
        listName.put(20420, "IBM420, cp420, ebcdic-cp-ar1, csIBM420, 420, ibm-420");
        listName.put(20423, "x-EBCDIC-Greek, IBM423, cp423, ebcdic-cp-gr, csIBM423");
        listName.put(20424, "x-EBCDIC-Hebrew, IBM424, cp424, ebcdic-cp-he, csIBM424, ibm-424, 424");
        listName.put(20833, "x-EBCDIC-KoreanExtended");
        listName.put(20838, "x-EBCDIC-Thai, IBM-Thai, csIBMThai, 838, cp838, ibm838, ibm-838");
        listName.put(20866, "koi8-r, csKOI8R, koi, koi8, koi8r, koi8_r");
        listName.put(20871, "x-EBCDIC-Icelandic, IBM871, CP871, ebcdic-cp-is, csIBM871, ibm-871, 871");
        listName.put(20880, "x-EBCDIC-CyrillicRussian, IBM880, cp880, EBCDIC-Cyrillic, csIBM880");
        listName.put(20905, "x-EBCDIC-Turkish, IBM905, CP905, ebcdic-cp-tr, csIBM905");
        listName.put(20924, "IBM00924, CCSID00924, CP00924, ebcdic-Latin9--euro");
        listName.put(20932, "EUC-JP, csEUCPkdFmtJapanese, eucjis, x-eucjp, eucjp, euc_jp, x-euc-jp");
        listName.put(20936, "x-cp20936");
        listName.put(20949, "x-cp20949");
        listName.put(21025, "x-EBCDIC-CyrillicSerbianBulgarian, cp1025, ibm-1025, 1025, ibm1025");
        listName.put(21866, "koi8-u, koi8-ru, koi8_u");
        listName.put(28591, "iso-8859-1, cp819, Latin1, ibm819, iso_8859-1, iso_8859-1:1987, iso8859-1, iso-ir-100, l1, csISOLatin1, IBM-819, 8859_1, ISO_8859_1, ISO8859_1, 819");
        listName.put(28592, "iso-8859-2, csISOLatin2, iso_8859-2, iso_8859-2:1987, iso8859-2, iso-ir-101, l2, latin2, ibm-912, 8859_2, ibm912, 912, iso8859_2, cp912");
        listName.put(28593, "iso-8859-3, Latin3, ISO_8859-3, ISO_8859-3:1988, iso-ir-109, l3, csISOLatin3, iso8859-3, ibm-913, 8859_3, ibm913, 913, iso8859_3, cp913");
        listName.put(28594, "iso-8859-4, csISOLatin4, ISO_8859-4, ISO_8859-4:1988, iso-ir-110, l4, latin4, iso8859-4, ibm914, ibm-914, 914, 8859_4, iso8859_4, cp914");
        listName.put(28595, "iso-8859-5, csISOLatin5, csISOLatinCyrillic, cyrillic, ISO_8859-5, ISO_8859-5:1988, iso-ir-144, iso8859-5, cp915, ibm915, ibm-915, 8859_5, 915, iso8859_5");
        listName.put(28596, "iso-8859-6, arabic, csISOLatinArabic, ECMA-114, ISO_8859-6, ISO_8859-6:1987, iso-ir-127, iso8859-6, ibm1089, iso8859_6, 8859_6, cp1089, ibm-1089, 1089, ASMO-708");
        listName.put(28597, "iso-8859-7, csISOLatinGreek, ECMA-118, ELOT_928, greek, greek8, ISO_8859-7, ISO_8859-7:1987, iso-ir-126, iso8859-7, sun_eu_greek, 813, ibm-813, iso8859_7, 8859_7, cp813, ibm813");
        listName.put(28598, "iso-8859-8, csISOLatinHebrew, hebrew, ISO_8859-8, ISO_8859-8:1988, iso-ir-138, visual, iso8859-8, iso-8859-8 visual, logical, ibm916, cp916, ibm-916, iso8859_8, 916, 8859_8");
        listName.put(28599, "iso-8859-9, Latin5, ISO_8859-9, ISO_8859-9:1989, iso-ir-148, l5, iso8859-9, csisolatin5, 920, iso8859_9, 8859_9, ibm920, cp920, ibm-920");
        listName.put(28603, "ISO-8859-13, iso8859-13, 8859_13, iso8859_13, iso_8859-13");
        listName.put(28605, "iso-8859-15, Latin9, ISO_8859-15, l9, Latin-9, iso8859-15, csisolatin9, IBM923, 8859_15, ISO8859_15_FDIS, 923, LATIN0, csISOlatin0, IBM-923, ISO8859_15, cp923");
        listName.put(29001, "x-Europa");
        listName.put(38598, "iso-8859-8-i, logical, iso8859-8-i");
        listName.put(50220, "iso-2022-jp, x-windows-50220, cp50220, ms50220");
        listName.put(50221, "csISO2022JP, _iso-2022-jp, CP50221, ISO-2022-JP-MS, ISO2022-JP-MS, MS50221, WINDOWS-50221, x-windows-50221");
        listName.put(50222, "_iso-2022-jp$SIO, iso-2022-jp, jis_encoding, csjisencoding, jis, iso2022jp, csISO2022JP");
        listName.put(50225, "iso-2022-kr, csISO2022KR, iso2022-kr, iso-2022-kr-7, iso-2022-kr-7bit, ISO2022KR");
        listName.put(50227, "x-cp50227, cp50227");
        listName.put(51932, "x-euc, x-euc-jp, CP51932, MS51932, WINDOWS-51932, iso-2022-jpeuc, euc-jp, eucjis, Extended_UNIX_Code_Packed_Format_for_Japanese, x-eucjp, eucjp, csEUCPkdFmtjapanese");
        listName.put(51936, "EUC-CN, x-euc-cn, gb2312-1980, gb2312, gb2312-80, euccn, EUC_CN");
        listName.put(51949, "euc-kr, csEUCKR, iso-2022-kr-8, iso-2022-kr-8bit, 5601, ksc5601-1987, ksc5601_1987, euckr, ksc5601, ksc_5601, ks_c_5601-1987, euc_kr");
        listName.put(52936, "hz-gb-2312");
        listName.put(54936, "GB18030, ISO-4873:1986, gb18030-2000");
        listName.put(57002, "x-iscii-de");
        listName.put(57003, "x-iscii-be");
        listName.put(57004, "x-iscii-ta");
        listName.put(57005, "x-iscii-te");
        listName.put(57006, "x-iscii-as");
        listName.put(57007, "x-iscii-or");
        listName.put(57008, "x-iscii-ka");
        listName.put(57009, "x-iscii-ma");
        listName.put(57010, "x-iscii-gu");
        listName.put(57011, "x-iscii-pa");

        listName.put(65000, "utf-7, csUnicode11UTF7, unicode-1-1-utf-7, x-unicode-2-0-utf-7, unicode-2-0-utf-7, x-unicode-1-1-utf-7");
        listName.put(65001, "utf-8, unicode-1-1-utf-8, unicode-2-0-utf-8, x-unicode-2-0-utf-8, x-unicode-1-1-utf-8, CP65001, UTF8");

        // Some aliases appear under two code pages, for example "arabic" under 708 and 28596. Such
        // an alias keeps whichever code page is visited last. HashMap iteration order is
        // unspecified, so which one wins is not fixed by this code.
        for (Object key : listName.keySet()) {
            int k = (Integer) key;
            String vs = (String) listName.get(key);
            // The split is on commas only. "us,ascii7" yields two aliases, and the spaces after
            // commas are removed by the trim below.
            String[] aliases = vs.split(",");
            for (String v : aliases) {
                // Stored keys are lower case and trimmed. Lookups rely on the map's
                // case-insensitive ordering rather than on this lowercasing.
                v = v.toLowerCase().trim();
                // Skips empty pieces, such as those left by a doubled or trailing comma.
                if (v.equals("")) {
                    continue;
                }
                codePageByName.put(v, k);
            }
        }
        // Each code page number is followed by its aliases, in the lowercased, underscore form
        // that getEncodingByName builds from the incoming name. Its length must match the loop
        // bound of 43 used there.
        aliasTable =new Object[] {
                20127, "ascii", "us_ascii", "us", "ansi_x3.4_1968",
                "ansi_x3.4_1986", "cp367", "csascii", "ibm367", "iso_ir_6",
                "iso646_us", "iso_646.irv:1991", 65000, "utf_7", "csunicode11utf7",
                "unicode_1_1_utf_7", "unicode_2_0_utf_7", "x_unicode_1_1_utf_7",
                "x_unicode_2_0_utf_7", 65001, "utf_8", "unicode_1_1_utf_8",
                "unicode_2_0_utf_8", "x_unicode_1_1_utf_8", "x_unicode_2_0_utf_8",
                1200, "utf_16", "UTF_16LE", "ucs_2", "unicode",
                "iso_10646_ucs2", 1201, "unicodefffe", "utf_16be", 12000,
                "utf_32", "UTF_32LE", "ucs_4", 12001, "UTF_32BE", 28591, "iso_8859_1",
                "latin1"};
    }


}
