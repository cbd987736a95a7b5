package app.pdf.crypt;

import app.file.stream.AsyncStream;
import config.node.PdfObject;

/**
 * This class provides basic methods for encrypting and decrypting strings and streams
 */
public interface Encryptor {
  /**
   * This function takes a decrypted string and encrypts it if the file is encrypted
   * 
   * @param txt - the decrypted text
   * @param obj - the object holding the text
   * @return the encrypted string
   */
  public String encryptString(String txt, PdfObject obj);
  
  /**
   * This function takes the encrypted string and decrypts it if the file is encrypted
   * 
   * @param txt - the encrypted text
   * @param obj - the object holding the text
   * @return the decrypted string
   */
  public String decryptString(String txt, PdfObject obj);
  
  /**
   * This function takes an encrypted stream and decrypts the data
   * 
   * @param data - the encrypted stream
   * @param obj - the object holding the stream
   * @return the decrypted stream
   */
  public AsyncStream decryptStream(AsyncStream data, PdfObject obj);
  
  /**
   * Used to encrypt the data of an unencrypted stream.
   * @param data - the unencrypted stream
   * @param obj - the object holding the stream
   * @return the encrypted stream
   */
  public AsyncStream encryptStream(AsyncStream data, PdfObject obj);
  
  /**
   * This method is used to see if the password specified by the user is correct.
   * 
   * @param password - the password
   * @return true if the password is accepted
   */
  public boolean checkPassword(String password);
  
  /**
   * This function returns the file ID of the PDF file
   * @return the ID of the file
   */
  public String getFileId();

  /**
   * This function encrypts a segment of somewhat static length
   * @param data - the bytes to encrypt
   * @param obj - the object holding the bytes
   * @return the encrypted bytes
   */
  public byte[] encryptBytes(byte[] data, PdfObject obj);
  
  /**
   * This property is used to specify if the encryption session is active.
   * @return true if it is valid.
   */
  public boolean isEncrypted();
}
