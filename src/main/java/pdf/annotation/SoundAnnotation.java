/*
 * Markup annotation that, when constructed, wraps the Sound entry of its dictionary in a
 * FieldHolder.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

public final class SoundAnnotation extends MarkupAnnotation
{
	private FieldHolder sound;
	
	SoundAnnotation(PdfObjectSource annotation, ReaderHandle reader)
	{
		super(annotation, reader);		
		sound = new FieldHolder(annotation.asDictionary().lookup("Sound").asArrayParserContext());
	}	
}
