package pdf.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.core.lib.io.view.HebrewCalendar;
import app.file.stream.ByteAccumulator;
import app.file.stream.FileStream;
import ILil.IL1Iii.IL1Iii.io.stream.PdfWriter;
import app.pdf.signature.util.CryptoUtils;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import solvalin.lib.engine.model.factory.ObjectFactory;

/**
 * Streams of a PDF (cross-reference streams, object streams, page content) are read through the
 * filter their /Filter names; FlateDecode is code 2. What the engine's Flate coder writes must
 * come back unchanged through the filter the parser picks for FlateDecode.
 */
public class FlateFilterTest {

    @Test
    public void flateDecodeRestoresWhatTheEncoderWrote() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            text.append(i).append(" 0 obj << /Type /XRef >> endobj\n");
        }
        byte[] data = text.toString().getBytes(StandardCharsets.US_ASCII);
        byte[] deflated = CryptoUtils.createFilter(2).decode(data);

        ByteAccumulator output = new ByteAccumulator();
        CompositeFilter.fromName("FlateDecode").decode(new ByteAccumulator(deflated), output, 0, (Object) null);

        assertArrayEquals(data, output.toByteArray());
    }

    @Test
    public void contentWriterReportsWhereItStands() {
        // The writer that serializes objects and content streams: after a seek back its position
        // is where the next byte goes, not the length written so far.
        PdfWriter writer = ObjectFactory.createContentStream(new ByteAccumulator());
        writer.writeString("1 0 obj\n");
        writer.seek(2, 0);
        assertEquals(2, writer.getPosition());
    }

    @Test
    public void streamClosedWhileAReadIsPendingStillEndsTheRead() {
        ByteAccumulator stream = new ByteAccumulator(new byte[] { 1, 2, 3 });
        app.bytes.util.Awaitable pending = stream.beginRead(new byte[3], 0, 3, null, null);
        stream.closeStream();
        assertEquals(3, stream.endRead(pending));
    }

    @Test
    public void closingAStreamsViewLeavesTheDocumentFileOpen() throws Exception {
        // A stream object's data is a view over the document's file; closing the view must not
        // close the file the other objects are read from.
        File file = File.createTempFile("doc", ".pdf");
        file.deleteOnExit();
        Files.write(file.toPath(), "stream\nABC\nendstream".getBytes(StandardCharsets.US_ASCII));
        FileStream document = new FileStream(file.getPath(), 3, 1);
        document.seek(7, 0);
        HebrewCalendar data = new HebrewCalendar(document, 3);
        data.closeStream();
        document.seek(0, 0);
        assertEquals('s', document.readByte());
    }
}
