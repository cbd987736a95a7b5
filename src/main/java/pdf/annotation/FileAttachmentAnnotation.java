/*
 * Markup annotation that also wraps the FS entry of its dictionary in a FileSpec.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

public final class FileAttachmentAnnotation extends 
                                                                        MarkupAnnotation {
	private FileSpec fileSpec;
	
	FileAttachmentAnnotation(PdfObjectSource value,ReaderHandle handle){
		super(value, handle);
		
		// The FileSpec is built only when FS is present; otherwise fileSpec stays null.
		if(value.asDictionary().lookup("FS")!=null)
			fileSpec=new FileSpec(value.asDictionary().lookup("FS"));
	}
	
}
