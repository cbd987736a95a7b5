package app.vendor.runtime.compat.lib.platform.system;

/**
 * The error code left by the last call into the platform. Code on the Java runtime makes no
 * native calls, so no call has left an error: the code is always 0, success.
 */
public final class PlatformInfo {

    private PlatformInfo() {
    }

    public static int getCode() {
        return 0;
    }
}
