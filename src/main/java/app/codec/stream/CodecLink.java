/*
 * Marker interface extending Trailer that declares nothing further.
 */
package app.codec.stream;

import app.lib.core.io.pdf.page.encoding.Trailer;

public interface CodecLink extends Trailer {
}
