/*
 * Maps the detected operating system id to a platform index and builds the Windows font directory
 * path. A static initializer touches the current thread's culture and creates a ConfigSource
 * before any method runs.
 */
package font.system;

import app.bytes.util.OsProbe;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;
import scheduling.ManagedThread;
import app.file.stream.CertDirectory;

/**
 * Helper functions for platform detection and for getting full path to System locations.
 */
public final class SystemFonts {
    static {
        // Runs thread and culture setup when the class is loaded
        ManagedThread.current().getCulture();
        new ConfigSource("en-nz");
    }

    /**
     * Maps the detected OS pid to a platform index.
     *
     * @return Platform index
     */
    public static int getPlatformIndex() {
        final int os =OsProbe.detectOs().getPlatformId();
        final int retVal;
        // Ids 0 to 3 all give index 0, 4 gives 1, 6 gives 2 and 9 gives 3; any other id, such as
        // 5, throws.
        switch (os) {
            case 0:
            case 1:
            case 2:
            case 3:
                retVal = 0;
                break;
            case 4:
                retVal = 1;
                break;
            case 6:
                retVal = 2;
                break;
            case 9:
                retVal = 3;
                break;
            default:
                throw new UnsupportedOperationException("Unsupported Platform, pid: " + os);
        }

        return retVal;
    }

    /**
     * Get path to Windows Font directory (From WINDIR environment variable).
     */
    public static String getWindowsFontDir() {
        String retVal;

        try {
         final String winDir = OsProbe.getEnvValue("WINDIR");
         retVal = CertDirectory.combine(winDir, "Fonts");
        } catch (SecurityException ignore) {
            // If reading the variable is denied, callers receive an empty path instead of an
            // exception.
            retVal = "";
        }

        return retVal;
    }
}
