/*
 * Abstract layer between PdfAnnotation and the markup annotation types.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

public abstract class MarkupAnnotation extends PdfAnnotation{
	
	MarkupAnnotation( PdfObjectSource dict,ReaderHandle handle){
		super(dict,handle);
		
	}

	
}
