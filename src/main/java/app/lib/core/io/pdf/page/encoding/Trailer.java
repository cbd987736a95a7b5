package app.lib.core.io.pdf.page.encoding;

/**
 * The type of a font's pending encoding; callers only hold references to it.
 */
public interface Trailer {
}
