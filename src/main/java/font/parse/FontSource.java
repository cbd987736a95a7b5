/*
 * Base for font data sources. Subclasses supply a stream and a copy, while the base keeps the byte
 * offset where the font begins inside that stream.
 */
package font.parse;

import app.file.stream.AsyncStream;

/**
 * Represents a font source that can be loaded and parsed.
 */
public abstract class FontSource {
    private long offset;

    /**
     * Gets the offset within the source that the font data begins at.
     */
    public long getOffset() {
        return offset;
    }

    /**
     * Clones the FontSource.
     */
    public abstract Object copy();

    /**
     * Opens a stream for this FontSource.
     */
    protected AsyncStream openStream() {
        // Subclasses must override this; the base always throws UnsupportedOperationException.
        throw new UnsupportedOperationException("getFontStream method should be overridden");
    }

    /**
     * Sets the offset within the Stream that the font data begins at.
     */
    public void setOffset(long newOffset) {
        offset = newOffset;
    }

    /**
     * Gets a value indicating whether the stream supports seeking.
     */
    public boolean isSeekable() {
        // Reports every source as seekable unless a subclass overrides it.
        return true;
    }
}
