/*
 * Models a PDF name object such as /Type, holding the name text without its leading slash. On
 * writing, the nested codec emits '/' plus the characters, and any character that may not appear
 * literally is escaped as '#' and hex digits. On reading, it strips the slash and decodes #xx
 * escapes back into characters. escapeName exposes the same encoding, and the node reports code 3,
 * the Name entry of PdfObjectType.
 */
package config.node;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.CharCategories;
import app.bytes.util.StringUtil;
import app.bytes.util.RuntimeType;
import app.codec.state.Trailer;
import app.codec.state.SerializationException;
import app.codec.state.StreamHandler;
import app.io.stream.FontTableReader;
import app.pdf.signature.util.CryptoUtils;
import app.util.hash.ValueConverter;
import ILil.IL1Iii.IL1Iii.io.stream.PdfLexer;
import ILil.IL1Iii.IL1Iii.io.stream.PdfWriter;
import ILil.IL1Iii.IL1Iii.io.stream.TokenReader;

public final class PdfName2 extends AbstractNode implements PdfNamed , Trailer
{
    /**
     * Shared by every instance and returned from getKey.
     */
    private static RuntimeType typeInfo = ValueConverter.getTypeInfo( NameCodec.class );

    private String name;

    public PdfName2()
    {
        this( "noname" );
    }

    public PdfName2( String name )
    {
        // Null is refused up front because encodeNameText reads the length of the stored text.
        if ( name == null ) {
            throw new ArgumentNullException( "name" );
        }
        this.name = name;
    }

    public static String escapeName( PdfName2 instance )
    {

        return NameCodec.encodeNameText( instance.name );
    }

    @Override
    public final StreamHandler newEmptyCodec()
    {

        return new NameCodec();
    }

    @Override
    public final int getCode()
    {
        return 3;
    }

    @Override
    public final String getName()
    {

        // Returns the same text as getValue, without the leading slash or any escapes.
        return ( String ) getValue();
    }

    @Override
    public final Object getValue()
    {
        return name;
    }

    @Override
    public final boolean matches( byte[] signature )
    {

        // 47 is '/', the character that opens a name; only the first byte is checked, so the array
        // must not be empty.
        return ( signature[ 0 ] & 255 ) == 47;
    }

    @Override
    public final int getTypeCode()
    {
        return 3;
    }

    @Override
    public final RuntimeType getKey()
    {
        return typeInfo;
    }

    @Override
    public final void setValue( Object val )
    {
        name = ( String ) val;
        propagateChange( true );
    }

    @Override
    public final boolean canHandle( PdfLexer lexer )
    {
        return matches( new byte[] { lexer.nextByte() } );
    }

    static class NameCodec implements StreamHandler
    {
        private NameCodec()
        {
        }

        private static void writeName( PdfWriter serializer , PdfObject value , boolean onWriting , long[] start )
        {

            try {
                PdfName2 name = ( PdfName2 ) value;
                if ( onWriting ) {
                    // Taken before writing, so the start offset points at the '/'.
                    start[ 0 ] = serializer.getPosition();
                }
                serializer.writeString( encodeNameText( name.name ) );
            } catch ( ClassCastException e ) {
                throw new SerializationException( e.getMessage() );
            }
        }

        public static String encodeNameText( String value )
        {
            StringBuilder s = new StringBuilder();
            s.append( '/' );
            for ( int i = 0; i < value.length(); i++ ) {
                char ch = value.charAt( i );
                // A character is kept literal only when it is not a delimiter and is either
                // printable ASCII or not white space; anything above 127 is escaped regardless, so
                // 'é' (233) is always written as '#' plus its hex form.
                boolean isValid = !FontTableReader.isDelimiter( ch )
                        && ( ( ch >= '!' && ch <= '~' ) || !CharCategories.isWhiteSpace( ch ) );
                // Characters that may not appear literally are written as #xx
                if ( !isValid || ch > 127 ) {
                    String s2 = FontTableReader.toHexString( ch );
                    s.append( CryptoUtils.concatStrings( "#" , s2 ) );
                } else {
                    s.append( ch );
                }
            }
            return s.toString();
        }

        @Override
        public void encodeBody( PdfWriter serializer , PdfObject value , long[] start )
        {
            start[ 0 ] = 0L;
            // Reset first so a failed cast leaves start[0] at zero.
            writeName( serializer , value , true , start );
        }

        @Override
        public void encodeHeader( PdfWriter serializer , PdfObject value )
        {
            writeName( serializer , value , false , new long[] { 0L } );
        }

        @Override
        public void encodeAll( PdfLexer lexer , PdfObject[] value )
        {

            try {
                // The first character read must be the opening slash; any other token is refused
                // before the node is changed.
                if ( lexer.readChar() != '/' ) {
                    throw new SerializationException( "Wrong format" );
                }
                // The lexer must also be a TokenReader; otherwise the cast fails and surfaces as a
                // SerializationException.
                TokenReader buf = ( TokenReader ) lexer;
                String dataType = buf.readToken();
                PdfName2 node = ( PdfName2 ) value[ 0 ];

                // Leading slashes are removed from the token before escapes are decoded.
                String value2 = StringUtil.trimStart( dataType , '/' );
                CryptoUtils.charsToString( new char[] {} );
                StringBuilder results = new StringBuilder();
                int i = 0;
                // Decode #xx hex escapes; a '#' not followed by two hex digits is kept as is
                while ( i < value2.length() ) {
                    char c2 = value2.charAt( i );
                    if ( c2 == '#' ) {
                        int i2 = i + 1;
                        int i3 = i2 + 1;
                        boolean hexPairOk = false;
                        // Two characters must follow the '#'; a '#' within the last two positions
                        // is copied as is, so "A#2" stays "A#2".
                        if ( value2.length() > i3 ) {
                            char c3 = Character.toUpperCase( value2.charAt( i2 ) );
                            char c4 = Character.toUpperCase( value2.charAt( i3 ) );
                            hexPairOk = FontTableReader.isHexDigit( c3 ) && FontTableReader.isHexDigit( c4 );
                        }
                        if ( hexPairOk ) {
                            int count = 2;
                            int charCode = 0;
                            int i4 = i2;
                            while ( count > 0 && i4 < value2.length() ) {
                                char ch = Character.toUpperCase( value2.charAt( i4 ) );
                                if ( !FontTableReader.isHexDigit( ch ) ) {
                                    break;
                                }
                                i4++;
                                count--;
                                int digit;
                                // Digits are upper-cased first, so 'a' to 'f' and 'A' to 'F' both
                                // map to 10 to 15, and '0' to '9' map to 0 to 9.
                                if ( ch >= 'A' ) {
                                    digit = ( ( byte ) ( ch - 'A' ) & 255 ) + 10;
                                } else {
                                    digit = ( byte ) ( ch - '0' ) & 255;
                                }
                                // Worked example: for "A#20B" the digits '2' and '0' give 0x2 then
                                // 0x20, so a space (32) is appended and scanning resumes at 'B',
                                // yielding "A B".
                                charCode = ( charCode << 4 ) + digit;
                            }
                            results.append( ( char ) charCode );
                            i = i4;
                            continue;
                        }
                    }
                    results.append( c2 );
                    i++;
                }
                // The decoded text replaces the name of value[0] only.
                node.name = results.toString();
            } catch ( ClassCastException e ) {
                throw new SerializationException( e.getMessage() );
            }
        }
    }
}
