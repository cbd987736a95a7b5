/*
 * Static helpers that open FileStream instances with fixed numeric codes, test for and delete
 * regular files, and build a Charsets object for a path. Only delete validates its argument and
 * throws; fileExists turns bad input into false.
 */
package app.file.stream;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.StringUtil;

import java.io.File;

public class FileHelper {
    public static FileStream openRead(String path) {
        return new FileStream(path, 3, 1, 1);
    }

    public static boolean fileExists(String path) {
        // Null and empty paths count as absent instead of throwing.
        if (path == null) {
            return false;
        }
        if (path.length() == 0) {
            return false;
        }
        File file = new File(path);
        // Directories and missing paths both give false, so only regular files count as existing.
        return file.isFile() && file.exists();
    }

    public static FileStream openWithMode(String path, int mode) {
        // Mode 6 selects code 2 and any other mode selects 3, while the last argument is 0 here
        // but 1 in openRead.
        return new FileStream(path, mode, mode == 6 ? 2 : 3, 0);
    }

    public static Charsets getFileInfo(String path) {
        return new Charsets(path);
    }

    public static void delete(String path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        // Whitespace-only paths are rejected after the null check, so trim never receives null.
        if (StringUtil.trim(path).length() == 0) {
            throw new ArgumentRangeException("path");
        }
        String dirName = CertDirectory.getDirectoryName(path);
        // A bare file name has no parent directory, so this check is skipped and the delete goes
        // ahead.
        if (!StringUtil.isNullOrEmpty(dirName) && !Directory.exists(dirName)) {
            throw new DirectoryNotFoundException(StringUtil.formatString("Could not find a part of the path \"{0}\".", path));
        }
        File fileO = new File(path);
        // A missing path or a directory is silently ignored; only a failed delete of an existing
        // file throws.
        if (fileO.isFile() && fileO.exists() && !fileO.delete()) {
            throw new IoException("File was not deleted: " + path);
        }
    }
}
