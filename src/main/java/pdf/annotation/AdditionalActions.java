/*
 * Reads the document-level additional actions from the catalog's AA dictionary, turning the WS,
 * WC, DS, WP and DP entries into PdfAction objects for will-save, will-close, did-save, will-print
 * and did-print.
 */
package pdf.annotation;

import app.util.hash.ValueConverter;
import pdf.document.PdfDocument;
import config.node.PdfDictionary;

/**
 * Provides access to additional actions
 *
 */
public final class AdditionalActions {
	private PdfAction willSave;
	private PdfAction willClose;
	private PdfAction didSave;
	private PdfAction willPrint;
	private PdfAction didPrint;
	PdfDocument document;
	
	
	public AdditionalActions(ReaderHandle document){
		
		 // With no AA entry in the catalog all five actions stay null, but the underlying document
		 // is still stored.
		 if (document.getDocument().getRoot().asDictionary().containsKey("AA"))
         {
			 // The AA value and each of its five entries pass through checkedCast before being
			 // used as dictionaries.
			 PdfDictionary value = ValueConverter.checkedCast(document.getDocument().getRoot().asDictionary().getEntry("AA"), PdfDictionary.class);
            willSave = PdfAction.create(ValueConverter.checkedCast(value.getEntry("WS"), PdfDictionary.class));
            willClose = PdfAction.create(ValueConverter.checkedCast(value.getEntry("WC"), PdfDictionary.class));
            didSave = PdfAction.create(ValueConverter.checkedCast(value.getEntry("DS"), PdfDictionary.class));
            willPrint = PdfAction.create(ValueConverter.checkedCast(value.getEntry("WP"), PdfDictionary.class));
            didPrint = PdfAction.create(ValueConverter.checkedCast(value.getEntry("DP"), PdfDictionary.class));
         }
         
         this.document = document.getDocument();
     }  
	
	
}
