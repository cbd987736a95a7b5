/*
 * Indirect object built from another object source, sharing its offset, length and dictionary. Its
 * date value is read from the dictionary's L entry.
 */
package ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree;

import solvalin.lib.engine.model.factory.ObjectFactory;
import app.util.hash.ValueConverter;
import config.node.IndirectObject;
import config.node.ObjectSource;
import config.node.PdfDictionary;
import config.node.PdfNumber;
import config.node.PdfObjectSource;

public class PdfNamesRoot extends IndirectObject implements DateHolder
{
    private static PdfNumber emptyTree = ObjectFactory.createInteger(0) ;
    
    
    public PdfNamesRoot(PdfObjectSource source)
    {
        super(  ValueConverter.checkedCast(source, ObjectSource.class) , 
                source.getOffset(), source.getLength(),
                source.asDictionary());
    
    }

    
    public PdfDictionary getDictionary()
    {
        return this.asDictionary();
    }
    
   
    @Override
    public PdfNumber getDateValue()
    { 
        PdfDictionary dict = this.getDictionary();
        // Reads the number stored under L, with no fallback when that entry is absent.
        return dict.lookup("L").asNumber();
    }

}
