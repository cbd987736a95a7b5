/*
 * Process-wide singleton that accumulates statistics. Decimal samples are summed into buffers[0]
 * under bufferLock and byte amounts into count[0] under countLock, and both adds do nothing while
 * StatsSettings.level() is 0. When an add asks for a flush check, it compares the ticks since the
 * last recorded flush and the new total against thresholds. When a flush is due, it starts a
 * ManagedThread running CacheCloseTask or CacheFlushTask and records the current time. takeCount
 * and borrowBuffer return the totals and reset them to zero.
 */
package app.doc.engine.pdf.stats;

import app.bytes.util.Group;
import app.bytes.util.DateTime2;
import app.bytes.util.Decimal;
import scheduling.ManagedThread;
import app.util.hash.ValueConverter;

public final class StatsCounter {
   private static final StatsCounter instance = new StatsCounter();
   /**
    * Static lock guarding lastFlushTime; the sample path and the byte path share one flush
    * timestamp through it.
    */
   private static final Object lock = new Object();
   private static final Decimal sharedBuffer;
   private Decimal[] buffers = (Decimal[]) Group.getArray(Group.newArray(ValueConverter.getTypeInfo(Decimal.class), 1));
   private long[] count = new long[]{0L};
   private final Object countLock = new Object();
   private final Object bufferLock = new Object();
   private long[] lastFlushTime = new long[]{0L};
   long[] sampleTimes = new long[]{-1L};
   int[] levels = new int[]{0};
   final Object levelLock = new Object();
   long[] sampleStamps = new long[]{-1L};
   final Object stampLock = new Object();

   private long lastFlushTime() {
      synchronized(lock) {
         return this.lastFlushTime[0];
      }
   }

   public static StatsCounter getInstance() {
      return instance;
   }

   private void setLastFlushTime(long time) {
      synchronized(lock) {
         this.lastFlushTime[0] = time;
      }
   }

   final void addSample(Decimal sample, boolean checkFlush) {
      if (StatsSettings.level() != 0) {
         sample = sample.produce();
         if (StatsSettings.level() != 0) {
            Decimal total = ValueConverter.toWrapper(0, 9).produce();
            synchronized(this.bufferLock) {
               Decimal.addOp(this.buffers[0], sample).copyValueTo(this.buffers[0]);
               // Copying the new total out while still holding the lock lets the threshold check
               // below use a consistent value without the lock.
               this.buffers[0].copyValueTo(total);
            }

            if (checkFlush) {
               long elapsed = DateTime2.now().getTicks() - this.lastFlushTime();
               // Due after more than 432000000000 ticks whatever the total, or after more than
               // 50000000 ticks once the summed samples exceed sharedBuffer, which holds 100.
               boolean due = elapsed > 432000000000L || elapsed > 50000000L && Decimal.isGreaterThan(total, sharedBuffer);
               if (due) {
                  (new ManagedThread(new CacheCloseTask(this))).start();
                  // The timestamp is taken after the thread starts, so the next check measures
                  // from this moment.
                  this.setLastFlushTime(DateTime2.now().getTicks());
               }
            }
         }
      }

   }

   final long takeCount() {
      synchronized(this.countLock) {
         long[] counter = this.count;
         long value = counter[0];
         // Read and reset happen under the same lock as addBytes, so an amount added concurrently
         // is neither lost nor returned twice.
         counter[0] = 0L;
         return value;
      }
   }

   final Decimal borrowBuffer() {
      Integer zero = 0;
      Decimal snapshot = ValueConverter.toWrapper(zero, 9).produce();
      synchronized (this.bufferLock) {
         this.buffers[0].copyValueTo(snapshot);
         // The reset happens inside the lock right after the copy, so a sample added concurrently
         // lands either in this snapshot or in the next one.
         ValueConverter.toWrapper(zero, 9).copyValueTo(this.buffers[0]);
         return snapshot;
      }
   }

   public final void addBytes(long amount, boolean checkFlush) {
      if (StatsSettings.level() != 0) {
         if (StatsSettings.level() != 0) {
            long total;
            synchronized(this.countLock) {
               total = this.count[0] += amount;
            }

            if (checkFlush) {
               long elapsed = DateTime2.now().getTicks() - this.lastFlushTime();
               // For example, 60000000 elapsed ticks with a total of 31 are due, while the same
               // time with a total of 30 waits until more than 432000000000 ticks have passed.
               boolean due = elapsed > 432000000000L || elapsed > 50000000L && total > 30L;
               if (due) {
                  (new ManagedThread(new CacheFlushTask(this))).start();
                  this.setLastFlushTime(DateTime2.now().getTicks());
               }
            }
         }
      }

   }

   /**
    * Both public entry points request the flush check.
    */
   public final void addValue(double value) {
      this.addSample(Decimal.fromDouble(value), true);
   }

   public final void addBytesOnly(long amount) {
      this.addBytes(amount, true);
   }

   private StatsCounter() {
      this.levels[0] = 0;
   }

   static {
      sharedBuffer = ValueConverter.toWrapper(100, 9);
   }
}
