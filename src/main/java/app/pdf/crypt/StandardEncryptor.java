/*
 * Builds one session for both decrypting and encrypting a document from its trailer source, its
 * trailer dictionary and an optional file ID. The constructor stores these inputs first;
 * createCryptData then reads the encryption dictionary from the source, the first ID entry and the
 * P permissions value, and the resulting session is installed for both directions.
 */
package app.pdf.crypt;

import app.bytes.util.ArgumentNullException;
import config.node.ObjectSource;
import config.node.PdfDictionary;
import config.node.PdfObject;
import app.io.stream.FontTableReader;
import pdf.error.LicenseError;

/**
 * Encryptor set up from a document's trailer source and dictionary;
 * the same session is used for decryption and encryption.
 */
public class StandardEncryptor extends BaseEncryptor {

  public StandardEncryptor(ObjectSource trailerable, PdfDictionary trailer, String fileID){
    if(trailerable==null)
      throw new ArgumentNullException("trailerable");
    
    if(trailer==null)
      throw new ArgumentNullException("trailer");

    setTrailer(trailerable);
    setDict(trailer);

    // Check for file ID
    if(fileID!=null)
      setFileId(fileID);
    
    // Must run after setTrailer, setDict and setFileId, because createCryptData reads all three;
    // getFileId falls back to the trailer source name.
    setCryptData(createCryptData());
    // The same session serves both directions, so a null session leaves isEncrypted false.
    setStreamCrypt(getCryptData());
  }

  public pdf.signature.cms.PdfSignatureSession createCryptData() {
    PdfDictionary trailer = getTrailer().createError();
    // With no encryption dictionary there is no session and strings and streams pass through
    // unchanged.
    if(trailer == null)
      return null;
  
    byte[] fileId = null;
    // Only the first element of the ID array is used; fileId stays null without an ID key.
    if(getDict().containsKey("ID"))
      fileId = FontTableReader.toBytes(getDict().lookup("ID").toArray().getAt(0).asName().getStringValue());
    
    PdfObject perms = trailer.lookup("P");
    long permVal = 0;
    if(perms!=null && perms.isNumber()){
      perms.asNumber().longValueExact();
      permVal = perms.asNumber().longValue();
    } else {
      // A missing or non-numeric P entry aborts construction.
      throw new UnsupportedOperationException();
    }
    
    pdf.signature.cms.PdfSignatureSession CryptData;
    // Low twelve bits of the permissions value, less 4096
    int pdfPerms = (int)((0xFFFFFFFFL& (permVal<<20))>>20) - (1<<12);
    try {
      CryptData = new pdf.signature.cms.PdfSignatureSession(
            getTrailer(),
            fileId,
            pdfPerms,
            getFileId()
          );
    } catch(LicenseError e){
      // Retry with the full permissions value
      CryptData = new pdf.signature.cms.PdfSignatureSession(
          getTrailer(),
          fileId,
          (int)permVal,
          getFileId()
        );
    }
    
    // The marker keeps pdfPerms even when the retry used the full value.
    setStream(new SecurityMarker(pdfPerms));
    return CryptData;
  }
}
