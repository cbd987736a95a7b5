package lib.pdf.core.document.objects.stream;

import pdf.filter.PdfFilter;
import app.bytes.util.Disposable2;
import app.file.stream.AsyncStream;
import config.node.PdfDictionary;

/**
 * A stream keeps its original data, a decoder and its dictionary; it is disposable.
 */
public interface PdfStream extends Disposable2 {
  public AsyncStream getDecodedStream();
  /**
   * Rewinds to the start on each call, so callers read from offset zero.
   */
  public AsyncStream getRawStream();
  /**
   * Byte count taken from the data's position at the last reset.
   */
  public long getLength();
  /**
   * Re-sets the decoder, the stream dictionary and the original data
   * @param decoder used to decode the stream
   * @param dict the stream dictionary
   * @param data the original data of the stream
   */
  public void reset(PdfFilter decoder, PdfDictionary dict, AsyncStream data);
  public PdfDictionary getParams();
}
