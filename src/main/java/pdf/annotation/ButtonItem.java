/*
 * Final subclass of BaseAnnotation whose constructor only forwards its dictionary and reader
 * handle.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

public final class ButtonItem extends 
                                                            BaseAnnotation {
	
	ButtonItem(PdfObjectSource dict,ReaderHandle handle){
		super(dict, handle);
	}
}
