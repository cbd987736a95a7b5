package app.runtime;

/**
 * The engine's run mode. Mode 1, like a licence, lifts the evaluation limits of
 * pdf.annotation.DocumentBase; only a licensed setup selects it, so the mode here is 0.
 */
public final class RuntimeFlags {

    private RuntimeFlags() {
    }

    public static int getMode() {
        return 0;
    }
}
