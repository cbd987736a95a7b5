package core.ints;

import kotlin.ranges.RangesKt;

public final class IntMathKt {
    /**
     * Both methods only forward to RangesKt implementations.
     */
    public static int addInts(int a, int b) {
        return RangesKt.coerceAtLeast(a, b);
    }

    public static int sumInts(int seed, int x, int y) {
        return RangesKt.coerceIn(seed, x, y);
    }
}
