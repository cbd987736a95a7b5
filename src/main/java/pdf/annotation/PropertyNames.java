/*
 * Abstract ValueSource whose instances start with reference count and revision both set to one.
 * Loading the class builds a StringIndex over eleven layout property keys.
 */
package pdf.annotation;

import app.bytes.util.ValueSource;
import app.util.hash.StringIndex;

public abstract class PropertyNames implements ValueSource {
	private int refCount;

	private int revision;

	static {
		String[] keys = { "Id", "id", "IsInLineParagraph", "IsInNewPage", "IsKeptWithNext",
				"IsFirstParagraphInColumn", "ZIndex", "HorizontalAlignment", "VerticalAlignment", "Margin", "Hyperlink" };

		new StringIndex(keys);
	}

	public PropertyNames() {
		refCount = 1;
		revision = 1;
	}

}
