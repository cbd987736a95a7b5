/*
 * Narrows the dictionary's context to Scope and exposes a PdfStream token reader.
 */
package config.node;

import lib.pdf.core.document.objects.stream.PdfStream;

@SuppressWarnings("rawtypes")
public interface ArrayParserContext extends PdfDictionary
{
	@Override
	Scope getContext();

	PdfStream getTokenReader();
}
