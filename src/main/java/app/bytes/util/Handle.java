/*
 * Wrapper around a Slice that replaces null with Slice.EMPTY. It is compared and hashed by that
 * Slice and printed as the 64-bit number asLong packs from it.
 */
package app.bytes.util;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;

import app.buffer.slice.Slice;

public class Handle {
   public static final Handle DEFAULT = new Handle(Slice.EMPTY);
   private final Slice value;

   public Handle(Slice value) {
      this.value = value == null ? Slice.EMPTY : value;
   }

   public static boolean sameValue(Handle first, Handle second) {
      return first.value.equals(second.value);
   }

   public long asLong() {
      // The key fills the upper 32 bits and the offset the lower 32; key 1 with offset 2 gives
      // 4294967298. A negative offset is sign-extended and overwrites the key bits.
      return ((long)this.value.getKey() << 32) | (long)this.value.getOffset();
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof Handle && sameValue(this, (Handle)other);
   }

   @Override
   public int hashCode() {
      return this.value != null ? this.value.hashCode() : 0;
   }

   @Override
   public String toString() {
      long code = this.asLong();
      return LongUtils.formatLongWith(code, ConfigSource.current());
   }
}
