/*
 * Base class for image XObjects: construction parses through TypedObjectBase and then refuses any
 * dictionary whose Subtype is not Image.
 */
package imagexobject;

import config.node.ArrayNode;
import config.node.ArrayParserContext;
import app.purchase.base.TypedObjectBase;
import lib.pdf.core.document.objects.stream.PdfStream;
import app.bytes.util.ArgumentRangeException;

/** Represents the image xobject.  */
public abstract class AbstractImageXObject extends TypedObjectBase implements ImageFilter {

	/** Creates new instance.  */
	AbstractImageXObject(ArrayParserContext c ) {
	
		super(c);

		// containsKey runs first, so getSubtype is called only when Subtype exists; a missing or
		// non-Image subtype throws.
		if( !this.containsKey("Subtype") || !"Image".equals( getSubtype().getName() ) )
			throw new ArgumentRangeException( "Invalid type of XObject" );
	}

	// fields //////////////////////////////////////////////////////////////////
	
	private PdfStream stream = null;
	private boolean loaded = false;
	private boolean cached = false;
	private boolean modified = false;	
	private ArrayNode decoder = null;
}
