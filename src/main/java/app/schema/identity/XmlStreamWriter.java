package app.schema.identity;

import app.file.stream.AsyncStream;
import app.file.stream.BufferedCipherStream;
import app.text.encoding.codecs.CodePageEncoding;

/**
 * An XML text writer onto a stream, in the given encoding (UTF-8 when null).
 */
public class XmlStreamWriter extends XmlTextWriter {
    public XmlStreamWriter(AsyncStream stream, CodePageEncoding encoding) {
        super(encoding == null ? new BufferedCipherStream(stream) : new BufferedCipherStream(stream, encoding));
    }
}
