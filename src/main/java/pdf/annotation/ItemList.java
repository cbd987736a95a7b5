/*
 * Base for lists of codec items, held in a protected ArrayList that subclasses fill.
 */
package pdf.annotation;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemList<T extends app.bytes.util.BaseCodec> {
	
	protected final List<T> items = new ArrayList<>();
	
}
