/*
 * Implements the CCITT fax filter on streams. It rewinds input and output, reads Width and Height
 * from the dictionary passed as the first parameter, and reads the fax options from the decode
 * parameters chosen by the filter type. It then pulls bytes from MmrCodeTables, and the image size
 * alone fixes how many are written. The byte-array overload always throws.
 */
package ccitt;

import pdf.filter.CompositeFilter;
import pdf.filter.PdfFilter;
import pdf.filter.StreamDecoder;
import app.util.hash.ValueConverter;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.NotImplementedException;
import app.file.stream.AsyncStream;
import app.codec.coder.MmrCodeTables;
import config.node.PdfDictionary;

/** The CCITT Fax decoder.  */
public final class CcittFaxDecoder implements PdfFilter, StreamDecoder {
	
	@Override
	public final byte[] decode(byte[] data, Object... parameters) {
		
		throw new NotImplementedException();
	}

	@Override
	public final int getCode() {

		return 5;
	}

	public final void decode(AsyncStream data, AsyncStream output, int type, Object... parameters) {

		// The image dictionary is required as the first parameter.
		if( parameters == null || parameters.length <= 0 )
			throw new ArgumentNullException( "parameters" );

		data.seek(0L, 0);
		output.seek(0L, 0);
		
		final PdfDictionary lcDictionary = ValueConverter.checkedCast( parameters[0], PdfDictionary.class );

		if( lcDictionary == null )
			throw new ArgumentRangeException( "parameters" );

		final int K;
		final boolean EndOfLine;
		final boolean EncodedByteAlign;
		final int Columns;
		final int Rows;
		final boolean EndOfBlock;
		final boolean BlackIs1;
		// Width and Height are looked up without a containsKey test, unlike the options below, so
		// both must be present.
		final int width = lcDictionary.lookup( "Width" ).asNumber().intValue();
		final int height = lcDictionary.lookup( "Height" ).asNumber().intValue();
		
		final PdfDictionary decodeParms = CompositeFilter.getDecodeParams( lcDictionary, type );
		
		// Each option falls back to a default when absent: K 0, Columns 1728, Rows 0, EndOfBlock
		// true and the other booleans false.
		K = ( decodeParms.containsKey( "K" ) ) ? decodeParms.lookup( "K" ).asNumber().intValue() : 0;

		EndOfLine = ( decodeParms.containsKey( "EndOfLine" ) ) ? decodeParms.lookup( "EndOfLine" ).asBoolean().getBooleanValue() : false;

		EncodedByteAlign = ( decodeParms.containsKey( "EncodedByteAlign" ) ) ? decodeParms.lookup( "EncodedByteAlign" ).asBoolean().getBooleanValue() : false;

		Columns = ( decodeParms.containsKey( "Columns" ) )? decodeParms.lookup( "Columns" ).asNumber().intValue() : 1728; // CCITT mandatory width default

		Rows = ( decodeParms.containsKey( "Rows" ) ) ? decodeParms.lookup( "Rows" ).asNumber().intValue() : 0; // unspecified height

		EndOfBlock = ( decodeParms.containsKey( "EndOfBlock" ) ) ? decodeParms.lookup( "EndOfBlock" ).asBoolean().getBooleanValue() : true;

		BlackIs1 = ( decodeParms.containsKey( "BlackIs1" ) ) ? decodeParms.lookup( "BlackIs1" ).asBoolean().getBooleanValue() : false;

		final MmrCodeTables lcDecoder = new MmrCodeTables( data, K, EndOfLine, EncodedByteAlign, Columns, Rows, EndOfBlock, BlackIs1 );

		// init runs before any nextByte call.
		lcDecoder.init();

		// Each row is padded up to a whole byte. For example, width 10 and height 3 give (17 & ~7)
		// = 16 bits per row; 16 times 3 rows is 48 bits, and 48 / 8 is 6 bytes.
		final int TotalBytes = ( ( width + 7 ) & ~7 ) * height / 8;

		for( int i = 0; i < TotalBytes; ++i )
			
			output.writeByte( (byte)lcDecoder.nextByte() );
	}
}
