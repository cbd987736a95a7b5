/*
 * Common contract for every PDF value. It covers raw value access, a codec for writing, links to
 * the parent source, and paired is/as methods that test for and convert to each object kind.
 */
package config.node;

import app.codec.state.StreamHandler;

public interface PdfObject {
	Object getValue( );
	void setValue(Object newValue);
	StreamHandler newEmptyCodec( );

	PdfObjectSource asParent( );
	boolean isParentNode( );
	void setParent(PdfObjectSource value);
	PdfObjectSource getParent();
	
	PdfNumber asNumber( );
	boolean isNumber( );
	
	boolean isName( );
	PdfName asName( );
	
	boolean isBoolean( );
	PdfBoolean asBoolean( );
	
	ArrayNode toArray( );
	boolean isNamed( );
	boolean isArrayParserContext( );
	ArrayParserContext asArrayParserContext( );

	PdfNamed asNamed( );
	
	boolean isArray( );
	
	boolean isNull( );
	Element2 asNull( );
	
	boolean isTextObject( );
	PdfTextObject asTextObject( );
	
	boolean isDictionary( );
	PdfDictionary asDictionary( );

}
