/*
 * Markup annotation subclass whose constructor only forwards its dictionary and reader handle.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

public final class LinkAnnotation extends 
                                                            MarkupAnnotation {

	LinkAnnotation(PdfObjectSource dict,ReaderHandle handle){
		super(dict, handle);
      
	}
}
