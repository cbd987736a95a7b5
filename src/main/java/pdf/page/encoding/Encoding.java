package pdf.page.encoding;

import app.pdf.lib.model.text.encoding.impl.PageEncoding;

/**
 * Base of the encodings EncodingCache hands out by number.
 */
public abstract class Encoding implements PageEncoding {
}
