package app.text.encoding.codecs;

import app.core.lib.port.runtime.text.encoding.decoders.Base64Decoder;
import app.core.lib.port.runtime.text.encoding.decoders.CoderAdapter;

/**
 * Holds the stream decoder that Utf7Encoding hands out.
 */
final class DomException {

    private DomException() {
    }

    /**
     * UTF-7 decoder: the Base64-shifting stream decoder behind the decoder interface.
     */
    static final class NodeList2 extends CoderAdapter {
        NodeList2(DecoderFallback fallback, byte gateway) {
            super(new Base64Decoder(fallback));
        }
    }
}
