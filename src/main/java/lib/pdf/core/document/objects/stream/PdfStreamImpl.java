package lib.pdf.core.document.objects.stream;

import solvalin.lib.engine.model.factory.ObjectFactory;
import pdf.filter.CompositeFilter;
import pdf.filter.FilterNames;
import pdf.filter.PdfFilter;
import app.util.hash.ItemList;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;
import app.file.stream.AsyncStream;
import app.file.stream.ByteAccumulator;
import config.node.ArrayNode;
import config.node.PdfDictionary;

/**
 * This class stores the original data of a PDF stream, its decoded version and
 * the stream dictionary.
 * 
 * Listeners are notified each time the stream is reset.
 */
public class PdfStreamImpl implements PdfStream {
  
  /**
   * Stream closed together with the decoded one on dispose
   */
  private AsyncStream encodedStream; 
  /**
   * This is the decoded version of the original data, created on demand
   */
  private AsyncStream decodedStream;
  
  /**
   * A reference to the original data, read by the decoder
   */
  private AsyncStream rawStream;
  
  /**
   * This is the decoder used to translate the original data
   */
  private PdfFilter decoder;
  
  NodeList2 listener;
  
  private PdfDictionary params;
  private long length;
  private Object lock = new Object();
  
  /**
   * Field initialisers run before the constructor body, so the forwarding listener is already set
   * when the constructor calls reset.
   */
  public final ItemList<NodeList2> listeners = new ListenerHolder(this);
  
  public PdfStreamImpl(PdfFilter decoder, PdfDictionary parameters, AsyncStream originalData){
    reset(decoder, parameters, originalData);
  }

  @Override
  public AsyncStream getDecodedStream() {
    // The decoded copy is built lazily and built again once it can no longer be read. After a
    // reset it is always rebuilt from the new data.
    synchronized(lock){
      if(decodedStream == null || !decodedStream.canRead()){
        decodedStream = new ByteAccumulator();
        // Decodes into a fresh in-memory stream using the dictionary kept by the last reset.
        decoder.decode(getRawStream(), decodedStream, 0, params);
      }
      
      // Back to the beginning
      decodedStream.seek(0L, 0);
      return decodedStream;
    }
  }

  /**
   * Close failures are swallowed so that the second stream still gets closed. Both references are
   * cleared even if closing throws.
   */
  @Override
  public void dispose() {
    try {
      if(decodedStream!=null)
        decodedStream.closeStream();
    } catch (Throwable e){
    }
    
    try {
      if(encodedStream!=null)
        encodedStream.closeStream();
    } catch (Throwable e){
    }
    
    decodedStream = null;
    encodedStream = null;
  }

  @Override
  public AsyncStream getRawStream() {
    // Shares the same lock as reset, so the rewind and the returned reference belong to one state.
    synchronized(lock){
      rawStream.seek(0L, 0);
      return rawStream;
    }
  }

  @Override
  public long getLength() {
    return length;
  }

  @Override
  public void reset(PdfFilter decoder, PdfDictionary parameters, AsyncStream originalData) {
    // Decoder and data are checked before any field changes, so a null argument leaves the
    // previous state intact.
    synchronized(lock){
      if(decoder==null)
        throw new ArgumentNullException("decoder");
      
      if(originalData==null)
        throw new ArgumentNullException("originalData");
      
      this.decoder = decoder;
      rawStream = originalData;
      decodedStream = null;
      
      //Remove old params
      parameters.remove("Length");
      parameters.remove("Filter");
      if(!parameters.containsKey("Filter")){
        // A decoder code of zero leaves Filter unset. Any other single filter is written as one
        // name.
        if(decoder.getCode()==0); // It's ok
        else if(decoder.getCode()!=11){ // 11 is a composite filter
          parameters.replace("Filter", ObjectFactory.createName(FilterNames.nameOf(decoder.getCode())));
        } else {
          CompositeFilter cf = (CompositeFilter) decoder;
          // For a composite filter, Filter becomes an array holding one name per inner filter, in
          // the order getFilters returns them.
          ArrayNode arr = ObjectFactory.createArray(parameters);
          PdfFilter[] arr2 = cf.getFilters();
          for(PdfFilter cf2 : arr2)
            arr.add(ObjectFactory.createName(FilterNames.nameOf(cf2.getCode())));
          
          parameters.replace("Filter", arr);
        }
      }
      
      parameters.replace("Length", ObjectFactory.createLong(length = originalData.getLength()));
      // Keep a direct dictionary, resolve an indirect one
      if(parameters.isDictionary())
        this.params = parameters;
      else if(parameters.isParentNode())
        this.params = parameters.asParent().getDocument().asDictionary();
      else
        throw new ArgumentRangeException("parameters");
      
      // Listeners run inside the lock, after every field has been updated.
      if(listener!=null)
        listener.notifyChange();
    }
  }

  @Override
  public PdfDictionary getParams() {
    return params;
  }
}
