package config.node;

import config.document.structure.trailer.Trailer;

/**
 * Name object whose encoding is kept as a Trailer.
 */
public interface PdfName extends PdfObject {

	Trailer getEncoding();
	void setEncoding(Trailer value);
	
	String getName( );
	String getRawName( );
	
}
