package imagexobject;

import config.node.PdfObject;

/** The marker for image xobject.
 */
public interface ImageFilter extends PdfObject
{
	// no members
}
