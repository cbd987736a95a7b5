package config.node;

import app.pdf.lib.model.text.encoding.impl.PageEncoding;

/**
 * String object whose encoding is kept as a PageEncoding.
 */
public interface PdfName extends PdfObject {

	PageEncoding getEncoding();
	void setEncoding(PageEncoding value);
	
	String getUnicodeText( );
	String getStringValue( );
	
}
