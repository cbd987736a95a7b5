package app.file.stream;

import java.io.File;

/**
 * Path string helpers: joining, directory part and extension of a path.
 */
public final class CertDirectory {

    private CertDirectory() {
    }

    /**
     * An absolute second path is returned as it is; otherwise the two are joined with one
     * separator.
     */
    public static String combine(String path1, String path2) {
        if (path2.length() == 0) {
            return path1;
        }
        if (path1.length() == 0 || path2.charAt(0) == File.separatorChar) {
            return path2;
        }
        if (path1.charAt(path1.length() - 1) == File.separatorChar) {
            return path1 + path2;
        }
        return path1 + File.separatorChar + path2;
    }

    /**
     * The part before the last separator: "" for a bare file name, null for null or the root.
     */
    public static String getDirectoryName(String path) {
        if (path == null) {
            return null;
        }
        int last = path.lastIndexOf(File.separatorChar);
        if (last < 0) {
            return "";
        }
        if (last == 0) {
            return path.length() == 1 ? null : String.valueOf(File.separatorChar);
        }
        return path.substring(0, last);
    }

    /**
     * The extension with its dot, as ".ttf"; "" when the file name has none.
     */
    public static String getExtension(String path) {
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf(File.separatorChar) || dot == path.length() - 1) {
            return "";
        }
        return path.substring(dot);
    }

    /**
     * The folder that per-user stores sit under: the user's home directory.
     */
    public static String getDefaultLocation() {
        return System.getProperty("user.home");
    }
}
