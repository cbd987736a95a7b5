/*
 * Concrete image XObject; the base constructor performs the subtype check.
 */
package imagexobject;

import config.node.ArrayParserContext;

/** Represents the image xobject.  */
public final class ImageXObject extends AbstractImageXObject {

	public ImageXObject(ArrayParserContext c ) {
	
		super( c );
	}
}
