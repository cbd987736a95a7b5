package solvalin.lib.engine.internal.scope;

/**
 * A nesting scope around stream work of the current thread (ObjectFactory.createLexer reads a
 * file stream's position inside one): begin opens a level, end closes it.
 */
public final class Guard {
    private static final ThreadLocal<int[]> depth = ThreadLocal.withInitial(() -> new int[1]);

    private Guard() {
    }

    public static void begin() {
        depth.get()[0]++;
    }

    public static void end() {
        int[] d = depth.get();
        if (d[0] > 0) {
            d[0]--;
        }
    }
}
