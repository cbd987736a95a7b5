/*
 * Wraps Kotlin's float-array copyInto and fill for Java callers. Each set bit in commandId swaps
 * one explicit argument for the Kotlin default.
 */
package core.collections;

import kotlin.collections.ArraysKt;

public final class FloatArrayKt {
    /**
     * Result comes from ArraysKt.copyInto; the flag values 2, 4 and 8 put in the defaults.
     */
    public static float[] mapFloats(float[] src, float[] dst, int srcFrom, int srcTo, int dstFrom, int commandId, Object payload) {
        // By copyInto's parameter order, srcFrom becomes the destination offset, srcTo the start
        // index and dstFrom the end index. For example, commandId 14 copies all of src to offset
        // 0.
        return ArraysKt.copyInto(src, dst, (commandId & 2) != 0 ? 0 : srcFrom, (commandId & 4) != 0 ? 0 : srcTo, (commandId & 8) != 0 ? src.length : dstFrom);
    }

    public static void fillFloats(float[] target, float value, int from, int to, int commandId, Object payload) {
        // Bit 2 starts the fill at index 0 and bit 4 ends it at target.length, so commandId 6
        // fills the whole array.
        ArraysKt.fill(target, value, (commandId & 2) != 0 ? 0 : from, (commandId & 4) != 0 ? target.length : to);
    }
}
