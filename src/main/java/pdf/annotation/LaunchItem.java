/*
 * Final subclass of DestinationBase whose constructor only forwards its dictionary and reader
 * handle.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

public final class LaunchItem extends 
                                                            DestinationBase {
    LaunchItem(PdfObjectSource dict,ReaderHandle handle){
    	super(dict, handle);
    }

}
