/*
 * Formats PKCS#1 v1.5-style blocks around an RSA object. sign builds a type-1 block with
 * pkcs1Encode and passes it through doPrivate. verifySignature passes the signature through
 * rawTransform and compares the result with a freshly encoded block. encryptPadded builds a type-2
 * block with random non-zero padding before doPublic. Every path strips leading zero bytes before
 * the RSA call and left-pads the result back to keySize/8 bytes, and the message given to sign or
 * verify is a digest whose length must match the algorithm's hash size.
 */
package app.crypto.rsa;

import app.bytes.util.Group;
import app.bytes.util.BufferCopier;
import app.crypto.primitives.CipherEngine;
import app.crypto.primitives.CryptoConfig;
import app.crypto.primitives.CryptoException;
import app.crypto.primitives.RSA;
import app.crypto.primitives.RandomNumberGenerator;

public final class RsaPkcs1
{
  
  // Digests of empty input (SHA-1, SHA-256, SHA-384, SHA-512); not referenced in this class.
  private static byte[] emptySha1 = { -38, 57, -93, -18, 94, 107, 75, 13, 50, 85, 
    -65, -17, -107, 96, 24, -112, -81, -40, 7, 9 };
  
  private static byte[] emptySha256 = { -29, -80, -60, 66, -104, -4, 28, 20, -102, -5, 
    -12, -56, -103, 111, -71, 36, 39, -82, 65, -28, 100, -101, -109, 76, 
    -92, -107, -103, 27, 120, 82, -72, 85 };

  private static byte[] emptySha384 = { 56, -80, 96, -89, 81, -84, -106, 56, 76, -39, 
    50, 126, -79, -79, -29, 106, 33, -3, -73, 17, 20, -66, 7, 67, 76, 12, 
    -57, -65, 99, -10, -31, -38, 39, 78, -34, -65, -25, 111, 101, -5, -43, 
    26, -46, -15, 72, -104, -71, 91 };

  private static byte[] emptySha512 = { -49, -125, -31, 53, 126, -17, -72, -67, -15, 84, 
    40, 80, -42, 109, -128, 7, -42, 32, -28, 5, 11, 87, 21, -36, -125, -12, 
    -87, 33, -45, 108, -23, -50, 71, -48, -47, 60, 93, -123, -14, -80, -1, 
    -125, 24, -46, -121, 126, -20, 47, 99, -71, 49, -67, 71, 65, 122, -127, 
    -91, 56, 50, 122, -7, 39, -38, 62 };

  
  /**
   * Arrays of different length are unequal without any content check; otherwise the loop stops at
   * the first mismatch. Neither argument may be null.
   */
  private static boolean bytesEqual(byte[] left, byte[] right)
  {
    boolean isEqual = left.length == right.length;
    
    if (isEqual)
    {
      for (int i = 0; i < left.length; ++i)
      {
        if (left[i] != right[i])
        {
          isEqual = false;
          break;
        }
      }
    }
    
    return isEqual;
  }
  
  /**
   * Strict form: only the block carrying the full DigestInfo encoding is accepted.
   */
  public static boolean verify(RSA instance, CipherEngine algorithm, byte[] message, byte[] sig)
  {
    return verifySignature(instance, algorithm, message, sig, false);
  }
  
  public static byte[] rawTransform(RSA instance, byte[] message)
  {
    return instance.decrypt(message);
  }
  
  /**
   * size is the key length in bytes, so a 2048-bit key gives 256. The signature is stripped,
   * transformed and left-padded to that size, then compared byte for byte with pkcs1Encode of the
   * digest. The fallback below runs only when that comparison fails and ignoreNullValidation is
   * true.
   */
  public static boolean verifySignature(RSA instance, CipherEngine algorithm, byte[] message, byte[] sig, boolean ignoreNullValidation)
  {
    boolean valid = true;

    int size = instance.getKeySize() >> 3;
    
    byte[] transformed = leftPad(rawTransform(instance, stripLeadingZeros(sig)), size);

    // compare with the expected encoding of the digest
    valid = (bytesEqual(pkcs1Encode(algorithm, message, size), transformed));
    
    // The fallback accepts 00 01, then 0xff padding, then 00, then the bare digest at the end. For
    // a 256-byte block and a 20-byte digest, padding is checked at offsets 2..234, byte 235 must
    // be zero, and offsets 236..255 are compared with the digest. Every break out of the
    // do/while(false) leaves valid false.
    if ((valid == false) && ignoreNullValidation)
    {
      // fall back to a block that carries the bare digest without DigestInfo
      int offset = 2;
      boolean useOffset = true;
            
      do
      {
        if ((transformed[0] != 0) || (transformed[1] != 1))
        {
          break;
        }
        
        // the padding bytes must all be 0xff
        while (offset < ((transformed.length - message.length) - 1))
        {
          if ((transformed[offset] & 0xff) != 0xff) // == 255
          {
            valid = false;
            useOffset = false;
            break;
          }
          
          offset++;
        }
        
        if (useOffset)
        {
          // check the next byte is 0.
          if (transformed[offset] != 0)
          {
            valid = false;
            break;
          }
            
          byte[] returnedMsg = new byte[message.length];    
          BufferCopier.copy(Group.wrap(transformed), offset + 1, Group.wrap(returnedMsg), 0, returnedMsg.length);
                  
          valid = bytesEqual(returnedMsg, message);
        }
      }
      while (false);
    }
    
    return valid;
  }
  
  /**
   * Builds 00 02, then non-zero random bytes, then 00, then the data, in a block of k = keySize/8
   * bytes. Rejecting data longer than k-11 keeps at least 8 padding bytes. For example, with k =
   * 128 and 100 data bytes, padding is 128-100-3 = 25 bytes at offsets 2..26, byte 27 stays zero,
   * and the data fills 28..127.
   */
  public static byte[] encryptPadded(RSA instance, app.crypto.primitives.RandomNumberGenerator generator, byte[] inData)
  {
    int kzBytes = instance.getKeySize() / 8;

    if (inData.length > (kzBytes - 11))
      throw new CryptoException("message too long");
    
    int nonZeroLen = Math.max(8, kzBytes - inData.length - 3);
    byte[] nonZeroBytes = new byte[nonZeroLen];
    
    generator.fillNonZeroBytes(nonZeroBytes);

    byte[] block = new byte[kzBytes];

    block[1] = 2;
    BufferCopier.copy(Group.wrap(nonZeroBytes), 0, Group.wrap(block), 2, nonZeroLen);
    BufferCopier.copy(Group.wrap(inData), 0, Group.wrap(block), kzBytes - inData.length, inData.length);

    return leftPad(doPublic(instance, stripLeadingZeros(block)), kzBytes);
  }
  
  /**
   * Builds 00 01, then padEquivalent bytes of 0xff, then 00, then the DigestInfo. The bare digest
   * is used instead when CryptoConfig has no OID for the algorithm name. Padding is padOctets
   * minus the encoded length minus 3, but never below 8, so the result is exactly padOctets bytes
   * only when padOctets is at least the encoded length plus 11; otherwise it is longer.
   */
  public static byte[] pkcs1Encode(CipherEngine algorithm, byte[] message, int padOctets)
  {
    // For example, an algorithm whose hash is 256 bits requires a message of exactly 32 bytes.
    if (message.length != (algorithm.getHashBits() >> 3))
      throw new CryptoException("bad hash length for " + algorithm.toString());
    byte[] blockAsn;
    
    // ASN.1 encoding.
    {  
      String oId = CryptoConfig.getOid(algorithm.toString());
      byte[] oIdBytes;
      
      // DigestInfo: SEQUENCE { SEQUENCE { OID, NULL }, OCTET STRING }
      if (oId != null)
      {
        // The tags follow DER: 48 is SEQUENCE, 5 is NULL and 4 is OCTET STRING, nested as in the
        // comment above.
        ByteVector seq = new ByteVector((byte) 48);
        oIdBytes = app.crypto.primitives.CryptoConfig.encodeOid(oId);   
  
        seq.add(new ByteVector(oIdBytes));
        seq.add(new ByteVector((byte) 5));
        
        ByteVector octetString = new ByteVector((byte) 4, message);
  
        ByteVector resultSeq = new ByteVector((byte) 48);
        resultSeq.add(seq);
        resultSeq.add(octetString);

        blockAsn = resultSeq.toByteArray();
      }
      else
      {
        blockAsn = message;
      }
    }
    
    // copy the digest to the end of the encoded block
    BufferCopier.copy(Group.wrap(message), 0, Group.wrap(blockAsn), blockAsn.length - message.length, message.length);

    int padEquivalent = Math.max(8, padOctets - blockAsn.length - 3);
    byte[] encData = new byte[blockAsn.length + padEquivalent + 3];

    // encData[0] stays zero from allocation. Bytes 2..padEquivalent+1 become 0xff, and byte
    // padEquivalent+2 stays zero as the separator before the encoded digest, which starts at
    // padEquivalent+3.
    encData[1] = 1;
    
    for (int i = 2; i < padEquivalent + 2; ++i)
      encData[i] = -1;
    
    BufferCopier.copy(Group.wrap(blockAsn), 0, Group.wrap(encData), padEquivalent + 3, blockAsn.length);
    return encData;
  }
  
  /**
   * desiredBits is used as a byte count. The input is right-aligned in a new zero-filled array, so
   * a 255-byte value padded to 256 gains one leading zero.
   */
  public static byte[] leftPad(byte[] transformed, int desiredBits)
  {
    byte[] tmp = new byte[desiredBits];
    BufferCopier.copy(Group.wrap(transformed), 0, Group.wrap(tmp), tmp.length - transformed.length, transformed.length);
    return tmp;
  }
  
  /**
   * Every block from pkcs1Encode starts with a zero byte, which stripLeadingZeros removes before
   * doPrivate. The result is then left-padded back to size.
   */
  public static byte[] sign(RSA instance, CipherEngine algorithm, byte[] message)
  {
    int size = instance.getKeySize() >> 3;
    return leftPad(doPrivate(instance, stripLeadingZeros(pkcs1Encode(algorithm, message, size))), size);
  }
  
  /**
   * The loop leaves index one past the first non-zero byte, or at the end of the array, and the
   * decrement turns that into the count of zeros to drop. For example, {0,0,5,7} stops at 3, drops
   * 2 and returns {5,7}. An all-zero array keeps its last byte, so {0,0,0} returns {0}. An empty
   * array throws because buffer[0] is read before any length check.
   */
  public static byte[] stripLeadingZeros(byte[] buffer)
  {
    int index = 0;
    
    while ((buffer[index++] == 0) && (index < buffer.length))
      ;
    
    // decrement a single time
    --index;
    
    if (index > 0)
    {
      byte[] tmp = new byte[buffer.length - index];
      BufferCopier.copy(Group.wrap(buffer), index, Group.wrap(tmp), 0, tmp.length);
      return tmp;
    }
    
    return buffer;
  }
  
  /**
   * Callers in this class reach the RSA object only through these wrappers and rawTransform, so
   * the direction of each operation is fixed here.
   */
  public static byte[] doPublic(RSA instance, byte[] transformOutput)
  {
    return instance.decrypt(transformOutput);
  }
  
  public static byte[] doPrivate(RSA instance, byte[] transformInput)
  {
    return instance.encrypt(transformInput);
  }
  
  
}
