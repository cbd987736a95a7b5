/*
 * Keeps one shared locator that records which folders to search for fonts and whether to include
 * their subfolders. The static instance is built when the class loads, and its constructor fills
 * the folders from defaultFolders, which chooses a list by the platform index from SystemFonts.
 * setFolders can replace that list later, and getInstance returns the shared object.
 */
package font.locator;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.OsDetectException;
import app.file.stream.Directory;
import app.bytes.util.BaseException;
import font.system.SystemFonts;

import java.util.LinkedList;
import java.util.List;

public final class FontLocator extends FontSourceBase {

    protected FontLocator() {
        // A BaseException from loading defaults is swallowed, so construction still succeeds and
        // the folders stay unset.
        try {
            loadDefaults();
        }
        catch (BaseException e) {
            // do nothing
        }
    }

    private static final String[] DEFAULT_FOLDERS = new String[] {
            "/usr/share/fonts", "/usr/local/share/fonts", "/usr/X11R6/lib/X11/fonts", System.getProperty("user.home")+"/.fonts" };

    private static final Object LOCK = new Object();
    private static volatile FontLocator instance = new FontLocator();

    public static String[] defaultFolders() {
        switch (SystemFonts.getPlatformIndex()) {
        case 0:
            return new String[] { SystemFonts.getWindowsFontDir() };
        case 1:
            // Only listed folders that exist are kept; for example, if only /usr/share/fonts
            // exists, the result holds that one entry.
            List<String> list = new LinkedList<>();
            for (String path : DEFAULT_FOLDERS) {
                if (Directory.exists(path)) {
                    list.add(path);
                }
            }
            // When none exist, the result still has one element rather than being empty.
            if (list.size() == 0) {
                return new String[] { "" };
            }
            else {
                return list.toArray(new String[list.size()]);
            }
        case 2:
            return new String[] { "/Library/Fonts" };
        case 3:
            return new String[] { "/QIBM/UserData/OS400/Fonts" };
        default:
            throw new OsDetectException("Unknown operating system.");
        }
    }

    public static FontLocator getInstance() {
        // The volatile read skips the lock in the common case, and the second check under LOCK
        // stops two threads from each building an instance.
        if (instance != null)
            return instance;

        synchronized (LOCK) {
            if (instance != null)
                return instance;

            return instance = new FontLocator();
        }
    }

    private String[] folders;
    private FontSource cache;
    private boolean recursive;
    private final Object mutex = new Object();

    private void loadDefaults() {
        setFolders(defaultFolders(), true);
    }

    public final void setFolders(String[] fontsFolders, boolean includeSubFolders) {
        if (fontsFolders == null) {
            throw new ArgumentNullException("fontsFolders");
        }

        // Folders, the subfolder flag and the cache change together under one lock, and the cache
        // is cleared so nothing built from the old folders remains.
        synchronized (this.mutex) {
            folders = fontsFolders;
            recursive = includeSubFolders;
            cache = null;
        }
    }
}
