package app.system.props.resources;

/**
 * The message text of a system error code. Code on the Java runtime has no system message table:
 * code 0 is success, any other code is named by its number.
 */
public final class ResourceStrings {

    private ResourceStrings() {
    }

    public static String getMessage(int code) {
        if (code == 0) {
            return "The operation completed successfully.";
        }
        return String.format("Unknown error (0x%08X).", code);
    }
}
