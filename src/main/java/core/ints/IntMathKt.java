package core.ints;

public final class IntMathKt
        extends HijriCalendar {
    /**
     * Both methods only forward to HijriCalendar implementations.
     */
    public static int addInts(int a, int b) {
        return HijriCalendar.addIntsImpl(a, b);
    }

    public static int sumInts(int seed, int x, int y) {
        return HijriCalendar.sumIntsImpl(seed, x, y);
    }
}
