package core.collections;

public final class FloatArrayKt
        extends HijriCalendar {
    /**
     * Result comes from Entry.copyFloatsInto; this class adds no checks of its own.
     */
    public static float[] mapFloats(float[] src, float[] dst, int srcFrom, int srcTo, int dstFrom, int commandId, Object payload) {
        return Entry.copyFloatsInto(src, dst, srcFrom, srcTo, dstFrom, commandId, payload);
    }

    public static void fillFloats(float[] target, float value, int from, int to, int commandId, Object payload) {
        Entry.fillFloatsRange(target, value, from, to, commandId, payload);
    }
}
