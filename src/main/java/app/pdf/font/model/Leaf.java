/*
 * Resolves a PDF font dictionary to a font program and caches each result on first use. The
 * constructor fixes hasEmbeddedFile from the descriptor, and isBold reports it unless the font is
 * substituted. resolveProgram chooses among the font mapper, FontRegistry and the embedded
 * FontFile, FontFile2 or FontFile3 stream, and sets program, resolvedProgram, cacheEntry and
 * loaded, which getProgram, getFontProgram, isSymbolic and isVertical read. parseFontName splits
 * BaseFont into a subset prefix and a base name for getBaseFontName, getSubsetPrefix and
 * isEmbedded.
 */
package app.pdf.font.model;

import android.util.Log;
import config.node.IndirectObject;
import config.node.PdfDictionary;
import config.node.PdfNamed;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import app.io.stream.FontTableReader;
import app.codec.stream.CodecLink;
import app.bytes.util.InvalidStateException;
import app.dictionary.GenericList;
import regex.match.MatchList;
import regex.match.RegexUtil;
import app.util.hash.StringIndex;
import app.util.hash.ValueConverter;
import solvalin.lib.engine.model.factory.ObjectFactory;
import pdf.font.lookup.FontMapper;
import app.lib.core.interop.nodes.HolderUtils;
import app.lib.core.interop.nodes.NamePair;
import app.lib.core.interop.nodes.ObjectHolder;
import font.parse.FontInfo;

public abstract class Leaf extends IndirectObject implements PdfFontNode {
    /**
     * Filled only by FontRegistry.getFontInternal, on the mapper path and in the installed-font
     * fallback; getFontProgram returns it, so it can be null while program is set.
     */
    private FontInfo resolvedProgram;
    private boolean substituted;
    private boolean loaded;
    private boolean hasEmbeddedFile;
    /**
     * Holds the mapper, NamePair or installed-font result; isSymbolic reports whether it is set,
     * and a null value at the end of resolveProgram triggers the installed-font fallback.
     */
    private ObjectHolder cacheEntry;
    protected FontDescriptor fontDescriptor;
    private String fontFileName;
    private boolean pendingFlag;
    private CodecLink pendingEncoding=null;
    private PdfDictionary fontDict=null;

    private boolean subset;
    private String subsetPrefix;
    private String baseFontName;

    private boolean symbolic;
    private boolean initFlag;
    private FontInfo program;
    private static Object obj =new Object();
    /**
     * Matched by position: 0 and 1 pick source type 0 for FontFile, 2 and 3 pick FontInfo type 2
     * for FontFile3; OpenType and unlisted names fall to the default branches.
     */
    private static final StringIndex FONT_SUBTYPES =new StringIndex("CIDFontType2","TrueType","Type1C","CIDFontType0C","OpenType");

    protected Leaf(PdfObjectSource parser){
        super(parser,parser.getOffset(),parser.getLength());
        new GenericList<>();
        initFlag=false;
        // Starts true; only the registry miss in resolveProgram sets it false, so isVertical can
        // return false only after that path.
        loaded=true;
        fontFileName ="";
        pendingFlag =false;
        symbolic=false;
        // Runs before a subclass can call setSubstituted, so the descriptor is fetched and cached
        // with substituted still false.
        hasEmbeddedFile=(getFontDescriptor() != null) && (getFontDescriptor().getFontFile2()!= null || getFontDescriptor().getFontFile3()!=null || getFontDescriptor().getFontFile()!=null);

        if(this instanceof ResourceFont
                && (getBaseFont()==null
                || getBaseFont().getName().equals(""))){
            FontNameRepairer.getInstance(parser.getContext()).repair();
        }
    }

    private void resolveProgram(){
        // Later calls return here once a program exists; if every path left it null, the whole
        // lookup runs again next time.
        if(program!=null){
            return;
        }

        // Example: BaseFont ABCDEF+Arial gives Arial; only an empty name, with a descriptor
        // FontName present, falls back to getBaseName.
        String fontName= getBaseFontName();
        if(FontTableReader.isNullOrEmpty(fontName)&&getFontDescriptor()!=null&& getFontDescriptor().getFontName()!=null){
            fontName=getFontDescriptor().getBaseName();
        }
        if(program==null){
            ObjectHolder fallback=null;
            try {
                // Substituted fonts and non-embedded standard fonts are resolved through the font mapper
                if(substituted ||( getBaseFont()!=null && FontTableReader.isStandardFont(getBaseFont().getName()) && !isBold())){
                    // cacheEntry is set here, so the finally block skips its fallback; program
                    // comes from the mapper, resolvedProgram from the registry.
                    resolvedProgram = FontRegistry.getInstance().getFontInternal(getBaseFont().getName(),true);
                    loaded=true;
                    cacheEntry=FontMapper.findFont(this);
                    program=cacheEntry.getNode();
                    return;
                }
                if(getFontDescriptor()!=null){
                    // No embedded file: the name is looked up in FontRegistry; a miss clears
                    // loaded, drops resolvedProgram and hands the font to the mapper.
                    if(!isBold()){
                        program=FontRegistry.getInstance().getFont(fontName);
                        if(program==null) {
                            loaded=false;
                            cacheEntry=FontMapper.findFont(this);
                            program=cacheEntry.getNode();
                            resolvedProgram=null;
                            return;
                        }


                        // A PdfFontLoader whose program's face index is not 1 records a NamePair
                        // of base name and family holding the program, which skips the fallback
                        // and makes isSymbolic true.
                        if (ValueConverter.isInstanceOf(this, PdfFontLoader.class) && program.getFaceIndex()!=1){
                            cacheEntry =new NamePair(getBaseFontName(),program.getFamily());
                            HolderUtils.HolderSetter.assignNode(cacheEntry,program);
                        }

                        loaded=true;
                        return;
                    }else {
                        FontSource fontSource;
                        if(getFontDescriptor().getFontFile()!=null) {
                            // Uses the font dictionary's Subtype: TrueType is index 1 and gives
                            // type 0, while Type1 is unlisted and gives type 1.
                            switch (FONT_SUBTYPES.indexOf(getSubtype().getName())){
                                case 0:
                                case 1:
                                    fontSource = new FontSource(getFontDescriptor().getFontFile().getTokenReader());
                                    program = FontInfo.fromSource(fontSource, 0);
                                    break;
                                default:
                                    fontSource = new FontSource(getFontDescriptor().getFontFile().getTokenReader());
                                    program = FontInfo.fromSource(fontSource, 1);
                            }
                        }else if(getFontDescriptor().getFontFile2()!=null){
                            fontSource = new FontSource(getFontDescriptor().getFontFile2().getTokenReader());
                            program = FontInfo.fromSource(fontSource, 0);
                        }else if(getFontDescriptor().getFontFile3()!=null){
                            // A FontFile3 stream without a Subtype entry is not parsed, leaving
                            // program null for the registry lookup below.
                            PdfObject subtype=getFontDescriptor().getFontFile3().getEntry("Subtype");
                            if(subtype!=null){
                                try {
                                    switch (FONT_SUBTYPES.indexOf(subtype.toString())){
                                        case 2:
                                        case 3:
                                            program = new FontInfo(2, new FontSource(getFontDescriptor().getFontFile3().getTokenReader()));
                                            break;
                                        default:
                                            fontSource=new FontSource(getFontDescriptor().getFontFile3().getTokenReader());
                                            program = FontInfo.fromSource(fontSource,0);
                                    }
                                } catch (RuntimeException e){
                                    Log.i("DOCENGINE", "Exception occur", e);
                                    fontSource=new FontSource(getFontDescriptor().getFontFile3().getTokenReader());
                                    program = FontInfo.fromSource(fontSource,0);
                                }
                            }
                        }
                        if(program!=null){
                            loaded=true;
                            getBaseFontName();
                        }else{
                            program = FontRegistry.getInstance().getFont(getFontDescriptor().getFontName().toString());
                            if(program!=null){
                                loaded=true;
                            }
                        }
                    }
                }else if(getBaseFont()!=null){
                    // No descriptor: the BaseFont name without its subset prefix is looked up, and
                    // cacheEntry is nulled so the fallback still runs.
                    program = FontRegistry.getInstance().getFont(getBaseFontName());
                    if(program!=null){
                        loaded=true;
                        cacheEntry =null;
                    }
                }else if(!(this instanceof ResourceFont)){
                    throw new InvalidStateException("Invalid font");
                }
            }finally {
                // Runs on every exit, returns and throw included: while cacheEntry is null, an
                // installed font matching fontName and isBold replaces program, even one just
                // parsed from an embedded stream.
                if(cacheEntry==null) {
                    fallback = FontMapper.findInstalledFont(fontName, isBold(), false);
                    if (fallback != null) {
                        loaded = true;
                        cacheEntry = fallback;
                        program = cacheEntry.getNode();
                        resolvedProgram = FontRegistry.getInstance().getFontInternal(getBaseFontName(), true);
                    }
                }
            }
        }
    }

    // Splits a subset tag such as "ABCDEF+Name" into the prefix and the base font name
    private void parseFontName(){
        String name;
        if (getBaseFont() != null) {
            name = getBaseFont().asNamed().getName();
        }else{
            name="";
        }
        this.baseFontName =name;
        String[] names = new String[]{name};
        String[] prefixes =new String[]{this.subsetPrefix};
        // Example: ABCDEF+Arial matches, the first findAll match is ABCDEF, and cutting those six
        // letters plus the '+' leaves Arial; an untagged name keeps the whole name and an empty
        // prefix.
        RegexUtil regex = new RegexUtil("([A-Z]{6})\\+(.*)");
        names[0] = name;
        prefixes[0] = "";
        if (regex.matchFirst(names[0]).isFound()) {
            MatchList match = new RegexUtil("([A-Z]{6})|(\\+)|((.*))").findAll(names[0]);
            prefixes[0] = match.get(0).getText();
            names[0] = names[0].substring(prefixes[0].length() + 1);
        }
        this.baseFontName =names[0];
        this.subsetPrefix =prefixes[0];
        // subsetPrefix is never null after this, so callers parse only once; subset turns true
        // only for a non-empty prefix.
        if(this.subsetPrefix!=null && !this.subsetPrefix.equals("")){
            subset=true;
        }
    }

    @Override
    public final FontInfo getFontProgram() {
        resolveProgram();
        return resolvedProgram;
    }

    public final PdfDictionary getFontDict(){
        if(fontDict ==null){
            fontDict = ValueConverter.checkedCast(getValue(), PdfDictionary.class);
        }
        return fontDict;
    }

    /**
     * Built once whenever the font dictionary has a FontDescriptor key; an entry that is not a
     * parent node is first wrapped as a new indirect object numbered by
     * getXref().nextObjectNumber().
     */
    @Override
    public FontDescriptor getFontDescriptor(){
        if(fontDescriptor ==null){
            if(getFontDict()!=null){
                if((!substituted &&getFontDict().containsKey("FontDescriptor"))||getFontDict().containsKey("FontDescriptor")){
                    PdfObject ref = getFontDict().lookup("FontDescriptor");
                    fontDescriptor = ObjectFactory.createFontProgramFromRef(this,
                            !ref.isParentNode()
                            ? ObjectFactory.createIndirectObject(this, getXref().nextObjectNumber(), 0, ref)
                            : ref.asParent());
                }
            }
        }
        return fontDescriptor;
    }

    @Override
    public final boolean isEmbedded() {
        if(subsetPrefix==null){
            parseFontName();
        }
        return subset;
    }

    @Override
    public final boolean isSymbolic() {
        resolveProgram();
        return cacheEntry !=null;
    }

    public final PdfNamed getBaseFont(){
        if(getFontDict()!=null && getFontDict().containsKey("BaseFont")){
            return getFontDict().lookup("BaseFont").asNamed();
        }
        return null;
    }

    @Override
    public final PdfNamed getType(){
        return getFontDict().lookup("Type").asNamed();
    }

    protected final void setSubstituted(boolean substituted) {
        this.substituted = substituted;
    }

    @Override
    public boolean isBold() {
        if(substituted){
            return false;
        }
        return hasEmbeddedFile;
    }

    @Override
    public final String getBaseFontName() {
        if(baseFontName ==null){
            parseFontName();
        }
        return baseFontName;
    }

    public final PdfNamed getSubtype(){
        return getFontDict().lookup("Subtype").asNamed();
    }

    @Override
    public boolean isVertical(){
        resolveProgram();
        return loaded;
    }

    @Override
    public final String getSubsetPrefix() {
        if(subsetPrefix ==null){
            parseFontName();
        }
        return subsetPrefix;
    }

    /**
     * May return null when no path found a program; the next call retries the lookup.
     */
    @Override
    public final FontInfo getProgram(){
        resolveProgram();
        return program;
    }
}
