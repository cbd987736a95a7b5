/*
 * Wraps a font descriptor dictionary and reads its embedded font file entries and font name on
 * demand. Each getter checks the key with hasEntry before unwrapping the value through
 * getDescriptorEntry, and getBaseName caches the font name split from its subset prefix by
 * FontNameUtil.
 */
package app.pdf.font.model;

import config.node.ArrayParserContext;
import config.node.IndirectObject;
import config.node.PdfDictionary;
import config.node.PdfNamed;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import config.node.PdfObjectUtils;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.StringUtil;
import app.util.hash.ValueConverter;
import font.parse.FontNameUtil;

public class FontDescriptorImpl extends IndirectObject implements FontDescriptor {
    private String baseName;
    private PdfFontNode source;
    private String subsetPrefix;

    public FontDescriptorImpl(PdfFontNode font, PdfObjectSource ref) {
        super(ref,ref.getOffset(),ref.getLength());
         // The owning font must be non-null, else ArgumentNullException; it is kept in source.
         if(font==null) {
             throw new ArgumentNullException("font");
         }
         source=font;
    }

    private boolean hasEntry(String key){
        return getFontDict().containsKey(key);
    }

    private PdfObject getDescriptorEntry(String key){
        return PdfObjectUtils.unwrap(getFontDict().lookup(key));
    }

    public final PdfDictionary getFontDict(){
        // Not cached: every descriptor lookup repeats this cast of the stored value.
        return ValueConverter.checkedCast(getValue(), PdfDictionary.class);
    }

    @Override
    public final ArrayParserContext getFontFile(){
        // Null both when the key is absent and when the unwrapped entry is null; FontFile2 and
        // FontFile3 follow the same pattern.
        if(hasEntry("FontFile")){
            PdfObject obj = getDescriptorEntry("FontFile");
            if(obj!=null)
                return obj.asArrayParserContext();
        }
        return null;
    }

    @Override
    public final ArrayParserContext getFontFile3(){
        if(hasEntry("FontFile3")){
            PdfObject obj = getDescriptorEntry("FontFile3");
            if(obj!=null)
                return obj.asArrayParserContext();
        }
        return null;
    }

    @Override
    public final PdfNamed getFontName(){
        if(hasEntry("FontName")) {
            return getDescriptorEntry("FontName").asNamed();
        }
        return null;
    }

    @Override
    public final ArrayParserContext getFontFile2() {
        if(hasEntry("FontFile2")){
            PdfObject obj = getDescriptorEntry("FontFile2");
            if(obj!=null) {
                return obj.asArrayParserContext();
            }
        }
        return null;
    }

    @Override
    public final String getBaseName(){
        // Computed once: the FontName's name, or an empty string without one, goes to
        // FontNameUtil.extractSubsetName in one-element arrays, whose slots are then read back as
        // baseName and subsetPrefix.
        if(baseName==null){
            String name;
            if(getFontName()!=null) {
                name = getFontName().getName();
            }else{
                name=StringUtil.EMPTY;
            }
            baseName=name;

            String[] names = new String[]{baseName};
            String[] prefixes =new String[]{this.subsetPrefix};
            FontNameUtil.extractSubsetName(name,names,prefixes);
            baseName=names[0];
            subsetPrefix=prefixes[0];
        }
        return baseName;
    }

}
