/*
 * Ties a widget to the list that holds it, so the widget can remove itself. Delete checks
 * positions 1 through size for this exact instance, removes the first match and stops; if there is
 * no match, nothing changes.
 */
package pdf.annotation;

import config.node.ArrayParserContext;

/**
 * An object used to handle each annotation instance.
 */
public final class AnnotationHandle {

	/*package*/ ArrayParserContext widget;
	private ImageWidgetList annotations;

	/*package*/ AnnotationHandle(ArrayParserContext widget, ImageWidgetList annotations) {

		this.widget = widget;
		this.annotations = annotations;
	}

	public final void delete() {

		for (int i = 1; i <= this.annotations.size(); i++) {

			if (this.annotations.getImage(i) == this) {

				this.annotations.delete(i);

				return;
			}
		}
	}
}
