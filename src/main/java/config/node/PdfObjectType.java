/*
 * Registers, when the class is first loaded, an enum converter that pairs thirteen type names with
 * the codes 0 to 12 as Integer values.
 */
package config.node;

import app.bytes.util.Node2;

public final class PdfObjectType extends Node2
{
    private PdfObjectType()
    {
    }

    static {
        // These codes match what nodes report from getCode: Name is 3, Comment is 4 and Header is
        // 12.
        register( new EnumConverter( PdfObjectType.class , Integer.class )
        {
            {
                addValue( "None" , 0L );
                addValue( "Null" , 1L );
                addValue( "String" , 2L );
                addValue( "Name" , 3L );
                addValue( "Comment" , 4L );
                addValue( "Boolean" , 5L );
                addValue( "Array" , 6L );
                addValue( "Dictionary" , 7L );
                addValue( "Object" , 8L );
                addValue( "Stream" , 9L );
                addValue( "Number" , 10L );
                addValue( "Trailer" , 11L );
                addValue( "Header" , 12L );
            }
        } );
    }
}
