/*
 * Defines an abstract character writer: subclasses write single chars, char ranges and strings and
 * report a CodePageEncoding, while the base class supplies disposal, a synchronizing wrapper
 * factory and a shared writer that discards everything. dispose and finish both go through
 * releaseWriter(true), which subclasses can override to free their own resources.
 */
package app.file.stream;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.Disposable2;
import app.bytes.util.ObjectHelper2;
import app.bytes.util.OsProbe;
import app.bytes.util.Provider;
import app.bytes.util.StringUtil;
import app.text.encoding.codecs.CodePageEncoding;

public abstract class TextWriter implements Disposable2 {
   public static TextWriter nullWriter = new TextWriter.NullTextWriter();
   Provider sink;
   /**
    * Holds the platform newline from OsProbe as chars, which getText returns as a string.
    */
   private char[] buffer = StringUtil.toCharArray(OsProbe.newLine);

   protected TextWriter() {
   }

   public static TextWriter wrap(TextWriter writer) {
      if (writer == null) {
         throw new ArgumentNullException("writer is null");
      } else {
         // An existing SynchronizedWriter is returned as it is, so wrapping never stacks.
         return writer instanceof SynchronizedWriter ? writer : new SynchronizedWriter(writer, false);
      }
   }

   public void finish() {
      this.releaseWriter(true);
   }

   public void flush() {
   }

   protected void releaseWriter(boolean disposing) {
      if (disposing) {
         ObjectHelper2.consume(this);
      }

   }

   public abstract void writeString(String value);

   public abstract void writeChars(char[] buffer, int index, int count);

   public String getText() {
      return StringUtil.fromCharsOrEmpty(this.buffer);
   }

   @Override
   public void dispose() {
      this.releaseWriter(true);
      ObjectHelper2.consume(this);
   }

   public abstract CodePageEncoding getResult();

   public abstract void writeChar(char value);

   static final class NullTextWriter extends TextWriter {
      @Override
      public final void writeString(String value) {
      }

      @Override
      public final void writeChars(char[] buffer, int index, int count) {
      }

      @Override
      public final CodePageEncoding getResult() {
         // Output is discarded, but the default encoding is still reported rather than null.
         return CodePageEncoding.getDefault();
      }

      @Override
      public final void writeChar(char value) {
      }
   }
}
