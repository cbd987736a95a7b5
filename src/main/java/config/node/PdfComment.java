/*
 * Models a PDF comment node, a single line of text written as '%' followed by the text and a line
 * feed. The node reports code 4, the Comment entry of PdfObjectType, and newEmptyCodec hands out a
 * fresh CommentCodec. When writing, that codec reads the text through getComment; when reading, it
 * assigns the private field directly.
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

public final class PdfComment extends AbstractNode implements PdfTextObject , Trailer
{

    /**
     * Shared by every instance and returned from getKey; it is the runtime type of the codec
     * class, not of the node.
     */
    private static RuntimeType typeInfo = ValueConverter.getTypeInfo( CommentCodec.class );
    private String comment;

    public PdfComment()
    {
        this( "nocomment" );
    }

    public PdfComment( String value )
    {

        // A line feed is rejected because the writer ends the comment with one, so an embedded
        // line feed would end it early; for example "a\nb" throws ArgumentRangeException.
        if ( FontTableReader.contains( value , CryptoUtils.repeatChar( '\n' , 1 ) ) ) {
            throw new ArgumentRangeException( "comment shouldn't containes LINE FEED(\\n) character." );
        }
        comment = value;
    }

    public static String getComment( PdfComment instance )
    {
        return instance.comment;
    }

    @Override
    public final StreamHandler newEmptyCodec()
    {

        return new CommentCodec();
    }

    @Override
    public final int getCode()
    {
        return 4;
    }

    @Override
    public final Object getValue()
    {
        return comment;
    }

    @Override
    public final boolean matches( byte[] signature )
    {

        // Only the first byte is inspected, so the array must hold at least one byte; any input
        // starting with '%' is claimed as a comment.
        return signature[ 0 ] == '%';
    }

    @Override
    public final int getTypeCode()
    {
        return 4;
    }

    @Override
    public final RuntimeType getKey()
    {
        return typeInfo;
    }

    @Override
    public final void setValue( Object val )
    {
        comment = ( String ) val;
        propagateChange( true );
        propagateChange( true );
    }

    @Override
    public final boolean canHandle( PdfLexer lexer )
    {
        return matches( new byte[] { lexer.nextByte() } );
    }

    static class CommentCodec implements StreamHandler
    {
        private CommentCodec()
        {
        }

        private static void writeComment( PdfWriter serializer , PdfObject value , boolean onWriting , long[] start )
        {

            try {
                PdfComment node = ( PdfComment ) value;
                if ( onWriting ) {
                    // Only encodeBody asks for the position, and it is taken before anything is
                    // written so it points at the '%'.
                    start[ 0 ] = serializer.getPosition();
                }

                // For the text "abc" this emits "%abc\n".
                serializer.writeString( CryptoUtils.joinObjects( CryptoUtils.repeatChar( '%' , 1 ) ,
                        PdfComment.getComment( node ) , '\n' ) );

            } catch ( ClassCastException e ) {
                throw new SerializationException( e.getMessage() );
            }
        }

        @Override
        public void encodeBody( PdfWriter serializer , PdfObject value , long[] start )
        {
            // Cleared first so that, if value is not a PdfComment and the cast fails, start[0] is
            // left at zero rather than holding a stale position.
            start[ 0 ] = 0L;
            writeComment( serializer , value , true , start );
        }

        @Override
        public void encodeHeader( PdfWriter serializer , PdfObject value )
        {
            writeComment( serializer , value , false , new long[] { 0L } );
        }

        @Override
        public void encodeAll( PdfLexer lexer , PdfObject[] value )
        {

            try {
                // Only value[0] is filled in, and its text is replaced with whatever resolveName
                // returns.
                PdfComment comment = ( PdfComment ) value[ 0 ];
                comment.comment = lexer.resolveName(
                        new String[] { CryptoUtils.charsToString( new char[] {} ) } ,
                        new String[] { CryptoUtils.charsToString( new char[] {} ) ,
                                CryptoUtils.charsToString( new char[] {} ) } ,
                        false );

            } catch ( ClassCastException e ) {
                throw new SerializationException( e.getMessage() );
            }
        }
    }
}
