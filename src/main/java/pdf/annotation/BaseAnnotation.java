/*
 * Abstract markup annotation base whose constructor passes the annotation object and reader
 * unchanged to MarkupAnnotation.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

public abstract class BaseAnnotation extends MarkupAnnotation
{
	BaseAnnotation(PdfObjectSource annotation, ReaderHandle reader)
	{
		super(annotation, reader);
	}
}
