/*
 * Defines an abstract byte stream whose subclasses supply the synchronous read, write, seek and
 * length operations, while the base class adds a begin/end asynchronous pattern on top. beginRead
 * and beginWrite store the pending callback, reset a lazily built ResetEvent and hand a task to
 * TaskDispatcher. endRead and endWrite finish that task through the dispatcher, clear the pending
 * slot, set the event and decrement the shared activeOps counter. Each begin call needs exactly
 * one matching end call, because a second end call finds the slot cleared and throws. Adapters
 * expose the stream as a java.io InputStream and OutputStream.
 */
package app.file.stream;

import app.bytes.util.Awaitable;
import app.bytes.util.Branch;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.BaseCodec;
import app.bytes.util.Disposable2;
import app.bytes.util.NotSupportedException;
import app.bytes.util.ObjectHelper2;
import app.util.hash.ValueConverter;
import app.pdf.signature.util.CryptoUtils;
import app.net.dispatch.TaskDispatcher;
import app.system.props.io.StreamReaderAdapter;
import app.system.props.io.StreamWriterAdapter;
import scheduling.ResetEvent;
import scheduling.WaitBase;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base for byte streams. It keeps at most one pending asynchronous read and one pending write, and
 * counts active operations so that the shared wait event is closed only once none remain and the
 * stream is closed.
 */
public abstract class AsyncStream implements Disposable2 {
   public static AsyncStream emptyStream = new NullStream();
   private ResetEvent waitEvent;
   private AsyncStream.WriteCallback pendingWrite;
   private AsyncStream.ReadCallback pendingRead;
   // Starts at 1 for the open stream itself; closeStream takes that one away.
   private AtomicInteger activeOps = new AtomicInteger(1);

   protected AsyncStream() {
   }

   /**
    * The event is closed and dropped only when the count has reached zero, that is once the stream
    * is closed and no operation is pending.
    */
   private void releaseWaitEvent(int active) {
      WaitBase wait = this.waitEvent;
      if (wait != null && active == 0) {
         wait.close();
         this.waitEvent = null;
      }

   }

   /**
    * A null input gives null instead of an exception; any other input is handed to
    * CryptoUtils.readStreamToBuffer, which produces the resulting stream.
    */
   public static AsyncStream fromStream(InputStream streamIn) {
      return streamIn == null ? null : CryptoUtils.readStreamToBuffer(streamIn);
   }

   public abstract void flushBuffer();

   public abstract boolean canWrite();

   /**
    * Non-readable streams are rejected before the counter is touched, so a failed call leaves
    * activeOps unchanged; for example, the count goes from 1 to 2 here and back to 1 in endRead.
    */
   public Awaitable beginRead(byte[] buffer, int offset, int size, Branch branch, Object state) {
      if (!this.canRead()) {
         throw new NotSupportedException("Stream does not support reading.");
      } else {
         this.activeOps.incrementAndGet();
         StreamReadAdapter pending = new StreamReadAdapter(this);
         // the wait event is created lazily on the first asynchronous operation
         if (this.waitEvent == null) {
            // Double-checked locking on this stops two concurrent first calls from each creating
            // their own event.
            synchronized(this) {
               if (this.waitEvent == null) {
                  this.waitEvent = new ResetEvent(true);
               }
            }
         }

         // Resetting before dispatch keeps the event unset for as long as the operation is
         // pending, and the matching end call sets it again.
         this.waitEvent.reset();
         // There is only one read slot, so a second beginRead before endRead replaces the earlier
         // pending read.
         this.pendingRead = pending;
         ByteWriteTask task = new ByteWriteTask(pending, pending, branch, state, buffer, offset, size);
         return TaskDispatcher.dispatch(task);
      }
   }

   public InputStream asInputStream() {
      return new StreamReaderAdapter(this);
   }

   /**
    * Wraps the byte in a one-element array and goes through the subclass write, which costs one
    * allocation per byte.
    */
   public void writeByte(byte value) {
      byte[] buffer = new byte[]{value};
      this.write(buffer, 0, 1);
   }

   public abstract int readRaw(byte[] buffer, int offset, int count);

   /**
    * The initial count of 1 is removed only if a wait event exists; for example, after one
    * begin/end pair the count is 1, so closing brings it to 0 and the event is closed.
    */
   public void closeStream() {
      this.decrementAndRelease(true);
      ObjectHelper2.consume(this);
   }

   public abstract boolean canSeek();

   public abstract void setLength(long length);

   public abstract boolean canRead();

   public abstract long getLength();

   @Override
   public void dispose() {
      this.closeStream();
   }

   public void endWrite(Awaitable asyncResult) {
      if (asyncResult == null) {
         throw new ArgumentNullException("asyncResult");
      } else {
         // The argument and the pending slot are checked before anything else, so a repeated call
         // throws without decrementing the counter a second time.
         AsyncStream.WriteCallback pending = this.pendingWrite;
         if (pending == null) {
            throw new ArgumentRangeException("Either the IAsyncResult object did not come from the corresponding async method on this type, or EndWrite was called multiple times with the same IAsyncResult.");
         } else {
            try {
               TaskDispatcher.finish(pending, asyncResult);
            } finally {
               this.pendingWrite = null;
               this.waitEvent.set();
               this.releaseWaitEvent(this.activeOps.decrementAndGet());
            }

         }
      }
   }

   public Awaitable beginWrite(byte[] buffer, int offset, int size, Branch branch, Object state) {
      if (!this.canWrite()) {
         throw new NotSupportedException("Stream does not support writing.");
      } else {
         // Mirrors beginRead but uses the separate write slot, so one read and one write can be
         // pending at once.
         this.activeOps.incrementAndGet();
         StreamWriteAdapter pending = new StreamWriteAdapter(this);
         if (this.waitEvent == null) {
            synchronized(this) {
               if (this.waitEvent == null) {
                  this.waitEvent = new ResetEvent(true);
               }
            }
         }

         this.waitEvent.reset();
         this.pendingWrite = pending;
         AsyncWriteTask task = new AsyncWriteTask(pending, pending, branch, state, buffer, offset, size);
         return TaskDispatcher.dispatch(task);
      }
   }

   public OutputStream asOutputStream() {
      return new StreamWriterAdapter(this);
   }

   public int endRead(Awaitable asyncResult) {
      if (asyncResult == null) {
         throw new ArgumentNullException("asyncResult");
      } else {
         BaseCodec pending = this.pendingRead;
         if (pending == null) {
            throw new ArgumentRangeException("Either the IAsyncResult object did not come from the corresponding async method on this type, or EndRead was called multiple times with the same IAsyncResult.");
         } else {
            int output;
            try {
               TaskDispatcher.finish(pending, asyncResult);
               Object result = pending.getResult();
               // The read count comes from the task's result and is converted to int by
               // ValueConverter.requireValue; the finally block's cleanup runs before the value is
               // returned.
               output = ValueConverter.<Integer>requireValue(result, Integer.TYPE).intValue();
            } finally {
               this.pendingRead = null;
               this.waitEvent.set();
               this.releaseWaitEvent(this.activeOps.decrementAndGet());
            }

            return output;
         }
      }
   }

   public abstract long seek(long offset, int origin);

   /**
    * Subclasses share this release path; passing false does nothing.
    */
   protected void decrementAndRelease(boolean releaseWaitEvent) {
      if (releaseWaitEvent && this.waitEvent != null) {
         this.releaseWaitEvent(this.activeOps.decrementAndGet());
      }

   }

   public abstract void write(byte[] buffer, int offset, int count);

   public abstract void setPosition(long position);

   public abstract long getPosition();

   public int readByte() {
      byte[] buffer = new byte[1];
      int r = this.readRaw(buffer, 0, 1);
      // Masking to 0..255 turns (byte)-1 into 255, keeping it distinct from the -1 end-of-stream
      // result, which is returned whenever readRaw gives anything but 1.
      return r == 1 ? buffer[0] & 255 : -1;
   }

   abstract class ReadCallback extends BaseCodec {
      public abstract int read(byte[] buffer, int offset, int count);
   }

   abstract class WriteCallback extends BaseCodec {
      public abstract void write(byte[] buffer, int offset, int count);
   }
}
