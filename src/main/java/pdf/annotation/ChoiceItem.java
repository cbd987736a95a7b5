/*
 * Final subclass of AnnotationBase whose constructor only forwards its dictionary and reader
 * handle.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

public final class ChoiceItem extends 
                                                            AnnotationBase {

	ChoiceItem(PdfObjectSource dict,ReaderHandle handle){
		super(dict, handle);
	}
	
}
