/*
 * Wraps another AsyncStream, forwards the stream operations to it and keeps its own counters.
 * bytesRead is a logical position that reads and writes advance and seek moves. maxPosition is the
 * highest value bytesRead has reached, or the last length set, and resetMark copies it into
 * markedCount. One CacheListener, registered by passing it to equals, is told after each flush and
 * before the wrapped stream is closed.
 */
package app.doc.engine.pdf.stats;

import app.core.lib.io.view.HijriCalendar;
import ILil.IL1Iii.IL1Iii.io.stream.TokenReader;
import app.bytes.util.Disposable2;
import app.bytes.util.ObjectHelper;
import app.file.stream.AsyncStream;
import app.util.hash.ValueConverter;

public class CountingStream extends AsyncStream implements Disposable2 {
   private long bytesRead;
   private long maxPosition;
   private long markedCount;
   private AsyncStream wrapped;
   /**
    * Only index 5 is ever used, and each registration replaces the whole array, so a later
    * listener displaces an earlier one.
    */
   private CacheListener[] listeners;

   private CacheListener getListener() {
      return this.listeners == null ? null : this.listeners[5];
   }

   @Override
   public void flushBuffer() {
      this.wrapped.flushBuffer();
      if (this.getListener() != null) {
         this.getListener().onFlush();
      }

   }

   @Override
   public boolean canWrite() {
      return this.wrapped.canWrite();
   }

   @Override
   public int readRaw(byte[] buffer, int offset, int count) {
      int n = this.wrapped.readRaw(buffer, offset, count);
      // Adds whatever count the wrapped stream returns. For example, bytesRead 10 and a read of 5
      // give 15, which also lifts maxPosition to 15 if it was lower.
      this.bytesRead += (long)n;
      if (this.bytesRead > this.maxPosition) {
         this.maxPosition = this.bytesRead;
      }

      return n;
   }

   public final long getMarkedCount() {
      return this.markedCount;
   }

   @Override
   public void closeStream() {
      if (this.getListener() != null) {
         this.getListener().onClose();
      }

      this.wrapped.closeStream();
   }

   @Override
   public boolean canSeek() {
      return this.wrapped.canSeek();
   }

   @Override
   public void setLength(long len) {
      // The high-water mark is overwritten even when len is below bytesRead.
      this.maxPosition = len;
      this.wrapped.setLength(len);
   }

   @Override
   public boolean canRead() {
      return this.wrapped.canRead();
   }

   @Override
   public long getLength() {
      return this.wrapped.getLength();
   }

   @Override
   public void dispose() {
      // After dispose the reference is null, so any later forwarding call dereferences null;
      // dispose must be the last call.
      this.wrapped.dispose();
      this.wrapped = null;
   }

   @Override
   public boolean equals(Object args) {
      if (ValueConverter.isInstanceOf(args, AsyncStream.class)) {
         // True for this object itself or for the exact wrapped stream it forwards to.
         return ObjectHelper.isSameReference(args, this) || ObjectHelper.isSameReference(args, this.wrapped);
      } else if (ValueConverter.isInstanceOf(args, CacheListener.class)) {
         // Passing a listener registers it in slot 5
         this.listeners = new CacheListener[16];
         this.listeners[5] = (CacheListener)args;
         return true;
      } else {
         if (ValueConverter.isInstanceOf(args, HijriCalendar.class) || ValueConverter.isInstanceOf(args, TokenReader.class)) {
            if (this.getListener() != null) {
               // A HijriCalendar or TokenReader argument fires onClose, yet equals still returns
               // false.
               this.getListener().onClose();
            }
         }

         return false;
      }
   }

   @Override
   public int hashCode() {
      return super.hashCode();
   }

   public final void resetMark() {
      this.markedCount = this.maxPosition;
   }

   @Override
   public long seek(long offset, int origin) {
      // Origin 0 sets bytesRead to offset, origin 1 moves it by offset, and origin 2 places it
      // offset bytes below maxPosition, so maxPosition 100 with offset 30 gives 70. A result below
      // zero leaves bytesRead unchanged.
      switch (origin) {
         case 0:
            if (offset >= 0L) {
               this.bytesRead = offset;
            }
            break;
         case 1:
            if (this.bytesRead + offset >= 0L) {
               this.bytesRead += offset;
            }
            break;
         case 2:
            if (this.maxPosition - offset >= 0L) {
               this.bytesRead = this.maxPosition - offset;
            }
      }

      // The wrapped stream receives the original arguments even when the local counter was left
      // alone, and its result is returned.
      return this.wrapped.seek(offset, origin);
   }

   public final long getMaxPosition() {
      return this.maxPosition;
   }

   @Override
   public void write(byte[] buffer, int offset, int count) {
      // Writes advance the same counter as reads, before the data is forwarded.
      this.bytesRead += (long)count;
      if (this.bytesRead > this.maxPosition) {
         this.maxPosition = this.bytesRead;
      }

      this.wrapped.write(buffer, offset, count);
   }

   @Override
   public void setPosition(long position) {
      // Forwards the position without touching bytesRead or maxPosition, so those counters keep
      // their previous values.
      this.wrapped.setPosition(position);
   }

   @Override
   public long getPosition() {
      return this.wrapped.getPosition();
   }

   @Override
   public int readByte() {
      return this.wrapped.readByte();
   }
}
