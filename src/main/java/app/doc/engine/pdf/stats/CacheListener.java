/*
 * Callback that CountingStream calls after flushing its wrapped stream and before closing it.
 */
package app.doc.engine.pdf.stats;

public interface CacheListener {
   void onFlush();

   void onClose();
}
