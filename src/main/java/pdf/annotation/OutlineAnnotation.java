/*
 * Final annotation type whose dictionary and document pass unchanged to PdfAnnotationBase.
 */
package pdf.annotation;

import pdf.document.PdfDocument;
import config.node.PdfDictionary;

public final class OutlineAnnotation extends PdfAnnotationBase
{
	OutlineAnnotation(PdfDictionary dict, PdfDocument doc)
	{
		super(dict, doc);
	}
}
