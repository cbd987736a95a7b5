/*
 * Sends debug messages to a log4j Logger found by reflection, so log4j is needed only when logging
 * is turned on. The static block decides once whether logging is active. debug and debugThrowable
 * do nothing when it is off and swallow any failure of the reflective call.
 */
package app.log;

import java.lang.reflect.Method;

public final class ReflectLog {
    private static boolean enabled;

    private static Method getLoggerMethod;

    private static Method debugMethod;

    private static Method debugThrowableMethod;

    private static Object logger;

    static {
        try {
            enabled = "enabled".equalsIgnoreCase(System.getProperty("aspose.debug"));
        }
        catch (Exception ex) {
             ;
        }

        if (enabled) {
            try {
                final Class<?> clazz = Class.forName("org.apache.log4j.Logger");
                getLoggerMethod = clazz.getMethod("getLogger", String.class);
                debugMethod = clazz.getMethod("debug", Object.class);
                debugThrowableMethod = clazz.getMethod("debug", Object.class, Throwable.class);
                logger = getLoggerMethod.invoke(null, "Aspose");
            }
            catch (Exception ex) {
                ;
            }
        }

        // Logging stays off unless the debug system property equals "enabled" (ignoring case) and
        // the logger lookup succeeded; a missing log4j class leaves logger null.
        enabled = enabled && (logger != null);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void debug(String message) {
        if (isEnabled()) {
            try {
                debugMethod.invoke(logger, message);
            }
            catch (Exception ex) {
                ;
            }
        }
    }

    public static void debugThrowable(String message, Throwable throwable) {
        if (isEnabled()) {
            try {
                debugThrowableMethod.invoke(logger, message, throwable);
            }
            catch (Exception ex) {
                ;
            }
        }
    }
}
