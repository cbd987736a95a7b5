/*
 * Static null checks and throw helpers. The null checks build an exception and pass it through
 * wrapException, which cuts this class's frames from the stack trace so it starts at the caller.
 * throwUnsupported throws without trimming.
 */
package core.lists.checks;

import kotlin.KotlinNullPointerException;

import java.util.Arrays;

public class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) throw wrapException(new NullPointerException(name + " must not be null"));
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal, and a null next to a non-null is unequal. Otherwise first.equals
        // decides.
        return first == null ? second == null : first.equals(second);
    }

    private static void throwParamNull(String name) {
        // Index 3 skips Thread.getStackTrace, this method and checkParameterNotNull, so the
        // message names the method that passed the null. This only holds when the method is
        // reached through checkParameterNotNull.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        String className = caller.getClassName();
        String methodName = caller.getMethodName();

        String message = "Parameter specified as non-null is null: " +
                "method " + className + "." + methodName +
                ", parameter " + name;

        throw wrapException(new IllegalArgumentException(message));
    }

    public static void checkNotNullState(Object value, String name) {
        if (value == null) throw wrapException(new IllegalStateException(name + " must not be null"));
    }

    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) throwParamNull(name);
    }

    public static void checkNotNullMsg(Object value, String message) {
        if (value == null) throw wrapException(new NullPointerException(message));
    }

    // Drops every frame up to and including the last one of the given class.
    static <T extends Throwable> T sanitizeStackTrace(T throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int size = stackTrace.length;

        // If the class never appears, this stays -1 and start becomes 0, so the trace is kept
        // whole. For example, frames [NullChecks, NullChecks, Caller] give start 2 and keep only
        // Caller.
        int lastIntrinsic = -1;
        for (int i = 0; i < size; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }

        int start = lastIntrinsic + 1;
        StackTraceElement[] newStackTrace = Arrays.copyOfRange(stackTrace, start, size);
        throwable.setStackTrace(newStackTrace);
        return throwable;
    }

    public static void throwReifiedCall() {
        throwUnsupported("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    public static String concatString(String left, Object right) {
        return left + right;
    }

    private static <T extends Throwable> T wrapException(T throwable) {
        // Passing this class's name drops every frame up to the last one inside NullChecks,
        // including wrapException and the check that called it.
        return sanitizeStackTrace(throwable, NullChecks.class.getName());
    }

    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void throwUnsupportedAt(int id, String message) {
        throwReifiedCall();
    }

    public static void throwNotInlined() {
        throw wrapException(new KotlinNullPointerException());
    }

}
