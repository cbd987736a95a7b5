package app.charset.table;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.text.encoding.codecs.ByteToCharDecoder;

final class Iso2022KrDecoder extends ByteToCharDecoder {

   @Override
   public final int countChars(byte[] bytes, int byteIndex, int byteCount) {
      return this.maxCharCount(bytes, byteIndex, byteCount, false);
   }

   @Override
   public final int maxCharCount(byte[] bytes, int byteIndex, int byteCount, boolean flush) {
      if(bytes == null) {
         throw new ArgumentNullException("bytes");
      } else if(byteIndex >= 0 && byteIndex <= bytes.length) {
         if(byteCount >= 0 && byteCount <= bytes.length - byteIndex) {
            byte[] savedBytes = this.pendingBytes.clone();
            char[] savedChars = this.pendingChars.clone();
            int savedByteCount = this.pendingByteCount;
            int savedCharCount = this.pendingCharCount;
            boolean savedMode = this.singleByteMode;
            char[] tempCharBuffer = new char[byteCount + this.pendingCharCount];
            int count = this.decode(bytes, byteIndex, byteCount, tempCharBuffer, 0, false);
            if(flush) {
               count += this.pendingCharCount;
            }

            this.pendingBytes = savedBytes;
            this.pendingChars = savedChars;
            this.pendingByteCount = savedByteCount;
            this.pendingCharCount = savedCharCount;
            this.singleByteMode = savedMode;
            return count;
         } else {
            throw new ArgumentOutOfRangeException("count");
         }
      } else {
         throw new ArgumentOutOfRangeException("index");
      }
   }

   @Override
   public final int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
      if(bytes == null) {
         throw new ArgumentNullException("bytes");
      } else if(chars == null) {
         throw new ArgumentNullException("chars");
      } else if(byteIndex >= 0 && byteIndex <= bytes.length) {
         if(byteCount >= 0 && byteIndex + byteCount <= bytes.length) {
            if(charIndex >= 0 && charIndex <= chars.length) {
               int num = charIndex;

               while(byteCount-- > 0) {
                  byte b = bytes[byteIndex++];
                  if(this.pendingByteCount == 3) {
                     byte[] oldBytes = this.pendingBytes;
                     char[] oldChars = this.pendingChars;
                     if(this.singleByteMode) {
                        // ESC $ ) C designator sequence is dropped
                        if(oldBytes[0] == 27 && oldBytes[1] == 36 && oldBytes[2] == 41 && b == 67) {
                           this.pendingBytes = new byte[3];
                           this.pendingChars = new char[3];
                           this.pendingByteCount = 0;
                           this.pendingCharCount = 0;
                           continue;
                        }

                        chars[num++] = oldChars[0];
                        if(oldBytes[1] == 27) {
                           this.pendingBytes = new byte[3];
                           System.arraycopy(oldBytes, 1, this.pendingBytes, 0, this.pendingByteCount - 1);
                           this.pendingChars = new char[3];
                           System.arraycopy(oldChars, 1, this.pendingChars, 0, this.pendingCharCount - 1);
                           --this.pendingByteCount;
                           --this.pendingCharCount;
                        } else if(oldBytes[2] == 27) {
                           if(oldBytes[1] == 14 || oldBytes[1] == 15) {
                              this.pendingBytes = new byte[3];
                              this.pendingBytes[0] = oldBytes[2];
                              this.pendingChars = new char[3];
                              this.pendingChars[0] = oldChars[1];
                              this.pendingByteCount = 1;
                              this.pendingCharCount = 1;
                           } else {
                              chars[num++] = oldChars[1];
                              this.pendingBytes = new byte[3];
                              this.pendingBytes[0] = oldBytes[2];
                              this.pendingChars = new char[3];
                              this.pendingChars[0] = oldChars[2];
                              this.pendingByteCount = 1;
                              this.pendingCharCount = 1;
                           }
                        } else {
                           for(int i = 1; i < this.pendingCharCount; ++i) {
                              chars[num++] = oldChars[i];
                           }

                           this.pendingBytes = new byte[3];
                           this.pendingChars = new char[3];
                           this.pendingByteCount = 0;
                           this.pendingCharCount = 0;
                        }
                     } else if(oldBytes[2] == 14) {
                        chars[num++] = oldChars[0];
                        if(oldBytes[1] == 27) {
                           this.pendingBytes = new byte[3];
                           this.pendingBytes[0] = oldBytes[1];
                           this.pendingBytes[1] = oldBytes[2];
                           this.pendingChars = new char[3];
                           this.pendingChars[0] = oldChars[1];
                           this.pendingByteCount = 2;
                           this.pendingCharCount = 1;
                        } else {
                           for(int i = 1; i < this.pendingCharCount; ++i) {
                              chars[num++] = oldChars[i];
                           }

                           this.pendingBytes = new byte[3];
                           this.pendingChars = new char[3];
                           this.pendingByteCount = 0;
                           this.pendingCharCount = 0;
                        }
                     } else if(oldBytes[1] == 14) {
                        chars[num++] = oldChars[0];
                        if(oldBytes[2] != 9 && oldBytes[2] != 10 && oldBytes[2] != 32) {
                           if(b == 27) {
                              if(oldBytes[2] == 27) {
                                 // two escapes in a row stay pending
                                 this.pendingCharCount = 0;
                                 this.pendingChars = new char[3];
                                 this.pendingChars[this.pendingCharCount++] = 27;
                                 this.pendingChars[this.pendingCharCount++] = '?';
                                 this.pendingBytes = new byte[3];
                                 this.pendingByteCount = 0;
                                 this.pendingBytes[this.pendingByteCount++] = 27;
                                 this.pendingBytes[this.pendingByteCount++] = 27;
                                 continue;
                              }

                              chars[num++] = asciiChar(oldBytes[2]);
                              this.pendingBytes = new byte[3];
                              this.pendingChars = new char[3];
                              this.pendingByteCount = 0;
                              this.pendingCharCount = 0;
                           } else if(oldBytes[2] != 27) {
                              chars[num++] = this.doubleByteChar(oldBytes[2], b);
                              this.pendingBytes = new byte[3];
                              this.pendingChars = new char[3];
                              this.pendingByteCount = 0;
                              this.pendingCharCount = 0;
                              continue;
                           } else {
                              this.pendingBytes = new byte[3];
                              this.pendingChars = new char[3];
                              this.pendingByteCount = 0;
                              this.pendingCharCount = 0;
                              this.pendingByteCount = this.pendingByteCount + 1;
                              this.pendingBytes[0] = 27;
                              this.pendingCharCount = this.pendingCharCount + 1;
                              this.pendingChars[0] = 63;
                           }
                        } else {
                           chars[num++] = asciiChar(oldBytes[2]);
                           this.pendingBytes = new byte[3];
                           this.pendingChars = new char[3];
                           this.pendingByteCount = 0;
                           this.pendingCharCount = 0;
                        }
                     } else if(b == 27) {
                        chars[num++] = oldChars[0];
                        if(oldBytes[2] != 9 && oldBytes[2] != 10 && oldBytes[2] != 32) {
                           chars[num++] = '?';
                        } else {
                           chars[num++] = asciiChar(oldBytes[2]);
                        }

                        this.pendingBytes = new byte[3];
                        this.pendingChars = new char[3];
                        this.pendingByteCount = 0;
                        this.pendingCharCount = 0;
                     } else if(oldBytes[1] == 27) {
                        chars[num++] = oldChars[0];
                        this.pendingBytes = new byte[3];
                        System.arraycopy(oldBytes, 1, this.pendingBytes, 0, this.pendingByteCount - 1);
                        this.pendingChars = new char[3];
                        System.arraycopy(oldChars, 1, this.pendingChars, 0, this.pendingCharCount - 1);
                        --this.pendingByteCount;
                        --this.pendingCharCount;
                     } else if(oldBytes[2] != 9 && oldBytes[2] != 10 && oldBytes[2] != 32) {
                        chars[num++] = oldChars[0];
                        this.pendingBytes = new byte[]{oldBytes[2], 0, 0};
                        this.pendingChars = new char[]{oldChars[1], '\u0000', '\u0000'};
                        this.pendingByteCount = 1;
                        this.pendingCharCount = 1;
                     } else {
                        chars[num++] = oldChars[0];
                        chars[num++] = asciiChar(oldBytes[2]);
                        this.pendingBytes = new byte[3];
                        this.pendingChars = new char[3];
                        this.pendingByteCount = 0;
                        this.pendingCharCount = 0;
                     }
                  }

                  if(this.pendingByteCount == 2) {
                     if(this.singleByteMode) {
                        if(b == 14 || b == 15) {
                           this.pendingBytes[this.pendingByteCount++] = b;
                        } else {
                           this.pendingBytes[this.pendingByteCount++] = b;
                           this.pendingChars[this.pendingCharCount++] = asciiChar(b);
                        }
                     } else if(this.pendingBytes[this.pendingByteCount - 1] == 27) {
                        if(b == 27) {
                           this.pendingChars[this.pendingCharCount - 1] = 27;
                           this.pendingChars[this.pendingCharCount++] = 63;
                        } else {
                           this.pendingChars[this.pendingCharCount - 1] = this.doubleByteChar(this.pendingBytes[this.pendingByteCount - 1], b);
                        }

                        this.pendingBytes[this.pendingByteCount++] = b;
                     } else {
                        if(b == 27) {
                           this.pendingChars[this.pendingCharCount++] = 63;
                        } else if(b != 9 && b != 10 && b != 32) {
                           if(b != 14 && b != 15) {
                              this.pendingChars[this.pendingCharCount++] = 63;
                           }
                        } else {
                           this.pendingChars[this.pendingCharCount++] = asciiChar(b);
                        }

                        this.pendingBytes[this.pendingByteCount++] = b;
                     }
                  }

                  if(this.pendingByteCount == 1) {
                     if(!this.singleByteMode) {
                        if(this.pendingBytes[0] == 27) {
                           if(b == 27) {
                              this.pendingChars[this.pendingCharCount - 1] = 27;
                              this.pendingChars[this.pendingCharCount++] = 63;
                           } else {
                              this.pendingChars[this.pendingCharCount - 1] = this.doubleByteChar(this.pendingBytes[0], b);
                           }

                           this.pendingBytes[this.pendingByteCount++] = b;
                           continue;
                        }

                        chars[num++] = this.doubleByteChar(this.pendingBytes[0], b);
                        this.pendingBytes = new byte[3];
                        this.pendingChars = new char[3];
                        this.pendingByteCount = 0;
                        this.pendingCharCount = 0;
                        continue;
                     }

                     if(this.pendingBytes[0] == 27) {
                        if(b != 14 && b != 15) {
                           this.pendingChars[this.pendingCharCount++] = asciiChar(b);
                        }

                        this.pendingBytes[this.pendingByteCount++] = b;
                     }
                  }

                  // SO (14) switches to double-byte mode, SI (15) back to single-byte mode
                  if(b == 14) {
                     this.singleByteMode = false;
                  } else if(b == 15) {
                     this.singleByteMode = true;
                  } else if(this.pendingByteCount == 0) {
                     if(b == 27) {
                        this.pendingBytes[this.pendingByteCount++] = b;
                        if(this.singleByteMode) {
                           this.pendingChars[this.pendingCharCount++] = asciiChar(b);
                        } else {
                           this.pendingChars[this.pendingCharCount++] = 63;
                        }
                     } else if(this.singleByteMode) {
                        chars[num++] = asciiChar(b);
                     } else if(b != 9 && b != 10 && b != 32) {
                        this.pendingBytes[this.pendingByteCount++] = b;
                        this.pendingChars[this.pendingCharCount++] = 63;
                     } else {
                        chars[num++] = asciiChar(b);
                     }
                  }
               }

               if(flush) {
                  for(int i = 0; i < this.pendingCharCount; ++i) {
                     chars[num++] = this.pendingChars[i];
                  }

                  this.flushBuffer();
               }

               return num - charIndex;
            } else {
               throw new ArgumentOutOfRangeException("charIndex");
            }
         } else {
            throw new ArgumentOutOfRangeException("byteCount");
         }
      } else {
         throw new ArgumentOutOfRangeException("byteIndex");
      }
   }

   @Override
   public final int decodeInto(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
      return this.decode(bytes, byteIndex, byteCount, chars, charIndex, false);
   }

   @Override
   public final void flushBuffer() {
      this.pendingBytes = new byte[3];
      this.pendingChars = new char[3];
      this.pendingByteCount = 0;
      this.pendingCharCount = 0;
      this.singleByteMode = true;
      super.flushBuffer();
   }

   private char doubleByteChar(byte b1, byte b2) {
      int tableIndex = (b1 & 255) << 8 | b2 & 255;
      return (char)this.charTable.charMap[tableIndex];
   }

   private static char asciiChar(byte b) {
      int c = b & 255;
      return (char)(c < 128?c:'?');
   }

   private EncoderTable charTable = EncoderTable.DEFAULT;
   private byte[] pendingBytes;
   private char[] pendingChars;
   private int pendingByteCount;
   private int pendingCharCount;
   private boolean singleByteMode;

   {
      this.singleByteMode = true;
      this.pendingBytes = new byte[3];
      this.pendingChars = new char[3];
      this.pendingByteCount = 0;
      this.pendingCharCount = 0;
   }
}
