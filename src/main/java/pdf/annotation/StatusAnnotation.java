/*
 * Markup annotation holding a fixed table of eight state names, filled once in a static
 * initializer, with a constructor that only forwards to MarkupAnnotation.
 */
package pdf.annotation;

import app.util.hash.StringIndex;
import config.node.PdfObjectSource;

public final class StatusAnnotation extends 
                                                            MarkupAnnotation {
    private static final StringIndex STATE_NAMES;

     static
     {
    	 STATE_NAMES = new StringIndex("Marked", "Review", "Unmarked", "Accepted", "Rejected", "Cancelled", "Completed", "None");
     }
    
    StatusAnnotation(PdfObjectSource dict,ReaderHandle handle){
        super(dict,handle);

    }
}
