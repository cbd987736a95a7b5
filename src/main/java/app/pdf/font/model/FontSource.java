package app.pdf.font.model;

import app.file.stream.AsyncStream;
import font.parse.AbstractFontSource;
import lib.pdf.core.document.objects.stream.PdfStream;

/**
 * Exposes a PDF stream's decoded data as a font source. The stream is decoded once, and every
 * openStream returns that same AsyncStream.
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
	public final AsyncStream openStream()
	{
		return decoded;
	}

	@Override
	public final boolean isSeekable()
	{
		return false;
	}

	private PdfStream stream;
	private AsyncStream decoded;
}
