/*
 * Abstract base that hands its dictionary and reader handle unchanged to FormField.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

public abstract class BaseAction extends 
                                                            FormField {
	BaseAction(PdfObjectSource dict,ReaderHandle handle){
		super(dict, handle);
	}
}
