package app.pdf.crypt;

import app.bytes.util.MemoryLimitError;
import app.bytes.util.NotImplementedException;
import app.file.stream.AsyncStream;
import app.file.stream.ByteAccumulator;
import config.node.ObjectSource;
import config.node.PdfDictionary;
import config.node.PdfObject;
import config.node.PdfString;
import app.io.stream.FontTableReader;

/**
 * This class stores the encryption and decryption sessions and implements
 * the Encryptor operations with them.
 */
class BaseEncryptor implements Encryptor {
  private PdfDictionary dict;
  private String fileId;
  private ObjectSource trailer;
  // Session used to decrypt; null when nothing needs decrypting
  private pdf.signature.cms.PdfSignatureSession cryptData;
  private CryptMarker stream; 
  // Session used to encrypt; null when nothing gets encrypted
  private pdf.signature.cms.PdfSignatureSession streamCrypt;
  
  @Override
  public String decryptString(String txt, PdfObject obj) {
    // Without a decryption session the text is returned unchanged.
    if(cryptData==null)
      return txt;

    byte[] bytes = FontTableReader.toBytes(txt);
    return FontTableReader.toText(decryptBytes(bytes, obj));
  }

  @Override
  public String encryptString(String txt, PdfObject obj) {
    // Encrypts only when a session exists and the object has a parent. The string UnknownVal is
    // always passed through as it is.
    if(streamCrypt!=null && obj.getParent() != null && !"UnknownVal".equals(txt)){
      byte[] data = FontTableReader.toBytes(txt);
      // The key depends on the parent object's number and generation.
      data = streamCrypt.update(data, obj.getParent().getOffset(), obj.getParent().getLength());

      return FontTableReader.toText(FontTableReader.encodeBytes(data));
    } else
      return txt;
  }

  public PdfDictionary getDict() {
    return dict;
  }

  @Override
  public boolean checkPassword(String password) {
    // Throws when no decryption session is set, instead of returning false.
    if(cryptData == null)
      throw new PdfString("Encryptor doesn't have sufficient data to check the password.");
      
    return cryptData.checkType(password);
  }
  
  /**
   * Sets the session used to encrypt strings and streams.
   * @param value - the session the data should be encrypted with
   */
  public void setStreamCrypt(pdf.signature.cms.PdfSignatureSession value){
    streamCrypt = value;
  }

  @Override
  public AsyncStream encryptStream(AsyncStream data, PdfObject obj) {
    // The whole stream is read into memory. A MemoryLimitError is rethrown as
    // NotImplementedException, and the length is cast to int.
    if(streamCrypt==null)
      return data;

    try {
      data.seek(0L, 0);
      int length = (int) data.getLength();
      byte[] bytes = new byte[length];
      data.readRaw(bytes, 0, length);
      AsyncStream lnStream = new ByteAccumulator(encryptBytes(bytes, obj));
      lnStream.seek(0L, 0);
      return lnStream;
    } catch(MemoryLimitError exp){
      throw new NotImplementedException("Encryption of huge streams is not implemented.");
    }
  }

  @Override
  public String getFileId() {
    // Falls back to the trailer's source name on the first call. A value given to setFileId before
    // that call wins.
    if(fileId==null)
      fileId = trailer.getSourceName();
    
    return fileId;
  }
  
  @Override
  public boolean isEncrypted(){
    // Depends only on the encryption session; a decryption session alone reports false.
    return streamCrypt != null;
  }
  
  /**
   * This can be used to overwrite the automatic file ID detection
   * 
   * @param fileID - the id to overwrite the current ID
   */
  public void setFileId(String fileID){
    this.fileId = fileID;
  }
  
  /**
   * Sets the object holding additional security information
   * 
   * @param crypt - the security information
   */
  public void setStream(CryptMarker crypt){
    stream = crypt;
  }
  
  public ObjectSource getTrailer(){
    return trailer;
  }
  
  /**
   * With a session set, obj must have a parent, whose object and generation numbers select the
   * key.
   */
  public byte[] decryptBytes(byte[] data, PdfObject obj) {
    if(cryptData==null)
      return data;
    
    data = cryptData.finish(data, obj.getParent().getOffset(), obj.getParent().getLength());
    return data;
  }

  @Override
  public byte[] encryptBytes(byte[] data, PdfObject obj) {
    if(streamCrypt==null)
      return data;
    
    data = streamCrypt.update(data, obj.getParent().getOffset(), obj.getParent().getLength());
    return data;
  }

  /**
   * Sets the session used to decrypt strings and streams
   * @param sess - the decryption session
   */
  public void setCryptData(pdf.signature.cms.PdfSignatureSession sess) {
    cryptData = sess;
  }
  
  public void setTrailer(ObjectSource tr){
    trailer = tr;
  }
  
  public void setDict(PdfDictionary dict){
    this.dict = dict;
  }

  @Override
  public AsyncStream decryptStream(AsyncStream data, PdfObject obj) {
    // Same in-memory buffering and huge-stream rule as encryptStream.
    if(cryptData==null)
      return data;

    try {
      data.seek(0L, 0);
      int length = (int) data.getLength();
      byte[] bytes = new byte[length];
      data.readRaw(bytes, 0, length);
      AsyncStream lnStream = new ByteAccumulator(decryptBytes(bytes, obj));
      lnStream.seek(0L, 0);
      return lnStream;
    } catch(MemoryLimitError exp){
      throw new NotImplementedException("Decryption of huge streams is not implemented.");
    }
  }

  /**
   * @return the cryptData
   */
  public pdf.signature.cms.PdfSignatureSession getCryptData() {
    return cryptData;
  }
}
