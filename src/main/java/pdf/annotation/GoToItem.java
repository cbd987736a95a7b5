/*
 * Final subclass that passes its dictionary and handle straight to FormFieldBase.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

public final class GoToItem extends FormFieldBase{
	GoToItem(PdfObjectSource dict,ReaderHandle handle){
		super(dict, handle);
	}
}
