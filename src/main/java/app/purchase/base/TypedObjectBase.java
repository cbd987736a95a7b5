/*
 * Base for stream objects whose optional Type entry must name XObject; the constructor lets the
 * superclass build the entries from the context, then rejects any other Type name.
 */
package app.purchase.base;

import config.node.ArrayParserContext;
import config.node.PdfNamed;
import config.node.PdfObject;
import config.node.PdfStreamObject;
import app.bytes.util.ArgumentRangeException;

/**
 * Base class for objects whose Type, when present, must be XObject.
 */
public abstract class TypedObjectBase extends PdfStreamObject implements PdfObject
{

	protected TypedObjectBase( final ArrayParserContext documentCatalog )
	{
		super( documentCatalog );

		if( this.getType() != null &&
			  !"XObject".equals( this.getType().getName() ))
			throw new ArgumentRangeException( "Invalid type of object." );
	}

	/**
	 * Returns null when the Type key is absent, which the constructor accepts as valid.
	 */
	private PdfNamed getType()
	{
		return
		  this.containsKey( "Type" ) ?
			 lookup( "Type" ).asNamed() :
			 null;
	}

	public final PdfNamed getSubtype()
	{
		return lookup( "Subtype" ).asNamed();
	}
}
