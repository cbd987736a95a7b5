package app.pdf.font.model;

import pdf.engine.core.text.common.system.io.DataStream;
import font.parse.AbstractFontSource;
import lib.pdf.core.document.objects.stream.PdfStream;

/**
 * Exposes a PDF stream's decoded data as a font source. The stream is decoded once, and every
 * openStream returns that same DataStream.
 */
final class FontSource extends AbstractFontSource
{
	public FontSource(PdfStream pdfstream)
	{
		stream = pdfstream;
		decoded = pdfstream.getDecodedStream();
	}

	@Override
	public final Object copy()
	{
		// Builds a new source from the same PdfStream, calling getDecodedStream again.
		return new FontSource(stream);
	}

	@Override
	public final DataStream openStream()
	{
		return decoded;
	}

	@Override
	public final boolean isSeekable()
	{
		return false;
	}

	private PdfStream stream;
	private DataStream decoded;
}
