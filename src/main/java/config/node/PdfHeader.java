/*
 * Models the header line of a PDF file, holding the version text that follows '%'. Writing emits
 * '%', the version and a carriage return. Reading takes the text up to the first end-of-line and
 * makes sure it starts with "PDF", then reads past one following comment line when one is present.
 * The node reports code 12, the Header entry of PdfObjectType.
 */
package config.node;

import app.bytes.util.ArgumentRangeException;
import app.bytes.util.RuntimeType;
import app.codec.state.Trailer;
import app.codec.state.SerializationException;
import app.codec.state.StreamHandler;
import app.io.stream.FontTableReader;
import app.pdf.signature.util.CryptoUtils;
import app.util.hash.ValueConverter;
import ILil.IL1Iii.IL1Iii.io.stream.PdfLexer;
import ILil.IL1Iii.IL1Iii.io.stream.PdfWriter;

public final class PdfHeader extends AbstractNode implements PdfNullObject , Trailer
{
    /**
     * Shared by every instance and returned from getKey.
     */
    private static RuntimeType typeInfo = ValueConverter.getTypeInfo( HeaderCodec.class );

    private String version;

    public PdfHeader( String version )
    {
        if ( !FontTableReader.contains( version , "PDF-" ) && !FontTableReader.contains( version , "" ) ) {
            throw new ArgumentRangeException( version );
        }
        this.version = version;
    }

    @Override
    public final StreamHandler newEmptyCodec()
    {

        return new HeaderCodec();
    }

    @Override
    public final int getCode()
    {
        return 12;
    }

    @Override
    public final Object getValue()
    {
        return version;
    }

    @Override
    public final boolean matches( byte[] signature )
    {

        if ( FontTableReader.matchesPrefix( signature , "" ) ) {
            return true;
        }
        return false;
    }

    @Override
    public final int getTypeCode()
    {
        return 12;
    }

    @Override
    public final RuntimeType getKey()
    {
        return typeInfo;
    }

    @Override
    public final void setValue( Object val )
    {
        version = ( String ) val;
        propagateChange( true );
    }

    @Override
    public final boolean canHandle( PdfLexer lexer )
    {
        // The first five bytes from the lexer's peekBytes are what matches inspects.
        return matches( lexer.peekBytes( 5 ) );
    }

    static class HeaderCodec implements StreamHandler
    {
        private HeaderCodec()
        {
        }

        private static void writeHeader( PdfWriter serializer , PdfObject value , boolean onWriting , long[] start )
        {

            try {
                PdfHeader header = ( PdfHeader ) value;
                if ( onWriting ) {
                    // Taken before writing, so the recorded start is the offset of the '%'.
                    start[ 0 ] = serializer.getPosition();
                }
                // For version "PDF-1.4" this emits "%PDF-1.4\r"; unlike a comment, the line ends
                // with a carriage return.
                serializer.writeString( CryptoUtils
                        .joinObjects( CryptoUtils.repeatChar( '%' , 1 ) , header.getValue() , '\r' ) );
                serializer.write( new byte[] {} );
            } catch ( ClassCastException e ) {
                throw new SerializationException( e.getMessage() );
            }
        }

        @Override
        public void encodeBody( PdfWriter serializer , PdfObject value , long[] start )
        {
            // Reset first so a failed cast leaves start[0] at zero instead of a stale value.
            start[ 0 ] = 0L;
            writeHeader( serializer , value , true , start );
        }

        @Override
        public void encodeHeader( PdfWriter serializer , PdfObject value )
        {
            writeHeader( serializer , value , false , new long[] { 0L } );
        }

        @Override
        public void encodeAll( PdfLexer lexer , PdfObject[] value )
        {

            try {
                PdfHeader node = ( PdfHeader ) value[ 0 ];
                // The version is the text after '%' up to an end-of-line; the two-character "\r\n"
                // is listed ahead of the single "\r" and "\n".
                node.version = lexer.resolveName( new String[] { CryptoUtils.repeatChar( '%' , 1 ) } ,
                        new String[] { "\r\n" , CryptoUtils.repeatChar( '\r' , 1 ) ,
                                CryptoUtils.repeatChar( '\n' , 1 ) } ,
                        false );
                // Text read without the "PDF" prefix gets it added back: "-1.7" (four characters)
                // becomes "PDF-1.7", while text of three characters or fewer, such as "1.7", is
                // kept unchanged.
                if ( node.version.length() > 3 && !node.version.startsWith( "PDF" ) ) {
                    node.version = CryptoUtils.concatStrings( "PDF" , node.version );
                }
                lexer.skipComment();
                // 4 is the same code PdfComment reports; in that case one more '%' line is read
                // and its text discarded, so it does not end up in the version.
                if ( lexer.getFilter().readNext() == 4 ) {
                    lexer.resolveName( new String[] { CryptoUtils.repeatChar( '%' , 1 ) } ,
                            new String[] { "\r\n" , CryptoUtils.repeatChar( '\r' , 1 ) ,
                                    CryptoUtils.repeatChar( '\n' , 1 ) } ,
                            false );
                }
                lexer.skipComment();

            } catch ( ClassCastException e ) {
                throw new SerializationException( e.getMessage() );
            }
        }
    }
}
