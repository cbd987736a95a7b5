/*
 * Numeric PDF object whose value can be read as double, int or long.
 */
package config.node;

public interface PdfNumber extends PdfObject {
	
	double doubleValue( );
	int intValue( );
	long longValue( );
	long longValueExact( );
	
}
