package xml.element;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.OsProbe;
import app.bytes.util.StringUtil;
import app.collections.buffer.ByteChunkList;
import app.text.encoding.codecs.StrBuilder;

/**
 * Basic class of Xml element to construct complex elements syntax.
 * Now it's not a complete XML implementation and only contain
 * basic functions.
 * */
public final class XmlElement {

    /**
     * Name and value are checked before anything is stored. The value is kept unescaped, and
     * appendTo escapes it again on output.
     */
    static final class XmlAttribute
    {
        private String name;
        private String value;

        public XmlAttribute( String name, String value )
        {
            if( !(XmlElement.isValidAttributeName( name )) ){

                throw new ArgumentRangeException( ("Invalid XML attribute name: " + name ));
            }
            if( !(XmlElement.isValidAttributeValue( value )) ){

                throw new ArgumentRangeException( ("Invalid XML attribute value: " + value ));
            }
            this.name = name;
            // The value is checked first and unescaped after, so it may hold entities but no raw
            // '"', '<' or '>'. For example, "a&amp;b" is stored as "a&b" and written back as
            // "a&amp;b".
            this.value = XmlElement.unescape( value );
        }

        public final String getName(){return name;}
        public final String getValue(){return value;}
    }

    // if anything in this array exists, the XML element will be considered invalid
    private static final char[] TAG_INVALID_CHARS = { ' ', '<', '>' };

    // if anything in this array exists, the XML element will be considered invalid
    private static final char[] TEXT_INVALID_CHARS = { '<', '>' };

    // if anything in this array exists, the XML attribute name will be considered invalid
    private static final char[] ATTR_NAME_INVALID_CHARS = { ' ', '<', '>' };

    // if anything in this array exists, the XML attribute value will be considered invalid
    private static final char[] ATTR_VALUE_INVALID_CHARS = { '"', '<', '>' };

    // characters need to be escaped
    private static final char[] ESCAPE_CHARS = { '<', '>', '"', '\'', '&' };

    /**
     * attributes and children stay null until the first add, so null means none.
     */
    private String tag;
    private String text;
    private ByteChunkList attributes;
    private ByteChunkList children;


    public XmlElement( String tag ){this(tag, null);}

    /**
     * Use unescaped by default, be care for XML injection
     * */
    public XmlElement( String tag, String text)
    {
        if( tag == null ){

            throw new ArgumentNullException("tag");
        }

        if( !(isValidTag(tag)) ){

            throw new ArgumentRangeException("Invalid XML string: " + tag);
        }

        // text may be null; setText then skips validation and stores null.
        this.tag = tag;
        setText( text );
    }


    /**
     * if the XML attribute value does not contain any invalid character
     * */
    public static boolean isValidAttributeValue( String attrV )
    {
        return attrV != null && StringUtil.indexOfAny( attrV, ATTR_VALUE_INVALID_CHARS) == -1;
    }


    /**
     * If the XML attribute name does not contain any invalid character
     * */
    public static boolean isValidAttributeName( String attrN )
    {
        return attrN != null && StringUtil.indexOfAny( attrN, ATTR_NAME_INVALID_CHARS) == -1;
    }


    /**
     * Escape the XML string. The following characters will be escaped: '<',
     * '>', '"', '\'' and '&'<br><br>
     * */
    public static String escape( String xmlString )
    {
        if( xmlString == null ){return null;}

        // Fast path: a string with none of the five characters is returned as the same instance,
        // without copying.
        if( StringUtil.indexOfAny( xmlString, ESCAPE_CHARS ) == -1 ) {

            return xmlString;
        }

        StrBuilder sb = new StrBuilder();
        int len = xmlString.length();
        String escSeq;

        for( int i = 0; i < len; i++ ) {

            char c = xmlString.charAt( i );

            switch( c ) {

                case '<': { escSeq = "&lt;"; break; }
                case '>': { escSeq = "&gt;"; break; }
                case '"': { escSeq = "&quot;"; break; }
                case '\'': { escSeq = "&apos;"; break; }
                case '&': { escSeq = "&amp;"; break; }
                default: {

                    sb.appendChar(c);
                    continue;
                }
            }

            sb.appendString( escSeq );
        }

        return sb.toString();
    }


    /**
     * if the XML tag does not contain any invalid character and is not null
     * */
    public static boolean isValidTag( String tag )
    {
        return tag != null && StringUtil.indexOfAny( tag, TAG_INVALID_CHARS) == -1;
    }

    /**
     * Unscape the String
     * */
    private static String unescape( String text )
    {
        if( text == null ){return null;}

        StrBuilder sb = new StrBuilder(text);

        sb.replaceAll( "&lt;", "<" );
        sb.replaceAll( "&gt;", ">" );
        sb.replaceAll( "&quot;", "\"" );
        sb.replaceAll( "&apos;", "'" );
        // "&amp;" last, so that an escaped entity is not unescaped twice
        sb.replaceAll( "&amp;", "&" );

        return sb.toString();
    }


    /**
     * If the XML element's text string does not contain any invalid
     * character. If the text string is null, return false too.
     * */
    public static boolean isValidText( String text )
    {
        return text != null && StringUtil.indexOfAny( text, TEXT_INVALID_CHARS) == -1;
    }


    /**
     * Find the XML attribute according to its name in the XML element.
     * If the attribute is not found, return null
     * */
    private XmlAttribute findAttribute( String name )
    {
        if( attributes != null )
        {
            // Linear scan in which the first name equal by StringUtil.sameValue wins. addAttribute
            // keeps names unique, so at most one can match.
            for( XmlAttribute iter : (Iterable<XmlAttribute>) attributes )
            {
                if( StringUtil.sameValue( iter.getName(), name) )
                {
                    return iter;
                }
            }

        }

        return null;
    }

    /**
     * Append current XML tag string to a buffer. Including the tag itself
     * the attributes and the children.
     * */
    private void appendTo( StrBuilder sb[], int depth )
    {
        // Every recursive call appends to the one builder held in sb[0].
        sb[0].appendString("<").appendString( tag );

        if( attributes != null )
        {
            // A non-null list means at least one attribute was added, so something always follows
            // this space.
            sb[0].appendString(" ");

            for( int i=0; i < attributes.size(); i++ )
            {
                XmlAttribute iter = (XmlAttribute)attributes.getItem( i );

                sb[0].appendString( iter.getName() )
                     .appendString( "=" )
                     .appendString( "\"" )
                     .appendString( escape(iter.getValue()) )
                     .appendString( "\"" );
                if( i != attributes.size() -1 )
                {
                    sb[0].appendString(OsProbe.newLine);
                }
            }
        }

        // The self-closing form is used only when there is neither text nor any child. Empty text
        // counts as no text.
        if( text == null || StringUtil.sameValue(text, StringUtil.EMPTY) )
        {
            if( children == null || children.size() == 0 )
            {
               sb[0].appendString( "/>" ).appendString(OsProbe.newLine);
               return;
            }
        }

        // Text is stored unescaped, so it is escaped on every output.
        sb[0].appendString( ">" ).appendString( escape(text) );

        if( children != null )
        {
            sb[0].appendString(OsProbe.newLine);
            for( XmlElement jter : (Iterable<XmlElement>) children ){

                jter.appendTo( sb, depth+1 );
            }
        }

        sb[0].appendString( "</" ).appendString( tag ).appendString( ">" )
               .appendString(OsProbe.newLine);
    }

    /**
     * Add an XML attribute to the XML element. Throw exceptions if
     * duplicated attribute name is provided.
     * */
    public final void addAttribute( String name, String value )
    {
        if( name == null ){

            throw new ArgumentNullException("name");
        }
        if( value == null ){

            throw new ArgumentNullException("value");
        }

        // Names are compared with StringUtil.sameValue. A second add of the same name throws and
        // leaves the list unchanged.
        if( findAttribute(name) != null ){

            throw new ArgumentRangeException(StringUtil.concatStrings("Duplicate attribute : ", name));
        }

        if( attributes == null ){

            attributes = new ByteChunkList();
        }

        attributes.add( new XmlAttribute(name, value) );
    }


    /**
     * Add a child of the XML element
     * */
    public final void addChild( XmlElement child )
    {
        if( child == null ){

            throw new ArgumentNullException("child");
        }

        if( children == null ){

            children = new ByteChunkList();
        }

        // Children keep insertion order, which is also the order they are written in.
        children.add( child );
    }


    /**
     * Linear search for Child
     * */
    public final XmlElement getChild( String tag )
    {
        if( tag == null ){

            throw new ArgumentNullException("tag");
        }

        if( children == null ){

            return null;
        }


        // Returns the first child with a matching tag. Later children with the same tag are
        // reachable only through getChildren.
        for( int i=0; i < children.size(); i++ )
        {
           XmlElement x = (XmlElement) children.getItem( i );
           if( StringUtil.sameValue(x.tag, tag)){return x;}
        }
        return null;
    }


    public final String getTag(){return tag;}

    /**
     * Returns the live list, or null when no child has been added.
     */
    public final ByteChunkList getChildren(){return children;}

    /**
     * Set the text string to the specified String. Use unescaped by default
     * */
    public final void setText( String text )
    {
        // null clears the text. Any other value must contain no raw '<' or '>', while entities
        // such as &lt; are accepted and decoded before storing.
        if( text != null && !(isValidText(text)) ){

            throw new ArgumentRangeException("Invalid XML string: " + text);
        }

        this.text = unescape(text);
    }


    /**
     * Generate the XmlElement and all its Children elements string.
     * */
    @Override
    public final String toString()
    {
        // A single-element array, so all recursive appendTo calls write into one shared builder.
        StrBuilder[] sb = { new StrBuilder() };

        appendTo( sb, 0 );

        return sb[0].toString();
    }
}
