package app.schema.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import org.junit.Test;
import app.file.stream.ByteAccumulator;

/**
 * The XFA packets of a PDF are loaded with DocumentImpl.parseStream (XdpLoader reads the packet's
 * schema from the root element's xmlns attribute) and written back with parseInputSource when a
 * form changes.
 */
public class DocumentImplTest {
    private static final String PACKET = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<template xmlns=\"http://www.xfa.org/schema/xfa-template/2.8/\">\n"
            + "  <subform name=\"form1\"><field name=\"amount\"><value><text>3 &lt; 4 &amp; 5</text></value></field></subform>\n"
            + "</template>\n";

    private static DocumentImpl load(String xml) {
        DocumentImpl document = new DocumentImpl();
        document.parseStream(new ByteAccumulator(xml.getBytes(StandardCharsets.UTF_8)));
        return document;
    }

    @Test
    public void packetRootGivesItsSchemaNamespace() {
        DocumentImpl document = load(PACKET);
        BufferedCipherStream root = document.getDocumentElement();
        assertEquals("template", root.getName());
        assertEquals("http://www.xfa.org/schema/xfa-template/2.8/", root.getNamespaceURI());
        assertEquals("http://www.xfa.org/schema/xfa-template/2.8/", root.getAttributes().getNamedItem("xmlns").getValue());
        Node2 subform = root.firstChild();
        assertEquals("subform", subform.getName());
        assertEquals("http://www.xfa.org/schema/xfa-template/2.8/", subform.getNamespaceURI());
        Node2 text = subform.firstChild().firstChild().firstChild();
        assertEquals("3 < 4 & 5", text.firstChild().getValue());
    }

    @Test
    public void savedPacketLoadsToTheSameContent() {
        DocumentImpl document = load(PACKET);
        ByteAccumulator saved = new ByteAccumulator();
        document.parseInputSource(saved);
        String text = new String(saved.toByteArray(), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("<text>3 &lt; 4 &amp; 5</text>"));
        DocumentImpl again = load(text.substring(text.indexOf('<')));
        assertEquals(document.getDocumentElement().getText(), again.getDocumentElement().getText());
    }
}
