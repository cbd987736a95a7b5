/*
 * Contract for one stream filter: an identifying code and a stream-to-stream decode step.
 */
package pdf.filter;

import app.file.stream.AsyncStream;

public interface PdfFilter {
    int getCode();
    void decode(AsyncStream source, AsyncStream destination, int number, Object... args);
}
