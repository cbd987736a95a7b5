package app.file.stream;

import java.io.File;

/**
 * A directory of the file system, named by its path.
 */
public class Entry extends FileSystemInfo {

    /**
     * @param path the directory's path, relative or absolute
     * @param simpleOriginalPath true when the path is kept as given as the original path
     */
    public Entry(String path, boolean simpleOriginalPath) {
        checkPath(path);
        this.originalPath = path;
        this.fullPath = new File(path).getAbsolutePath();
    }

    /**
     * Deletes the directory, which must be empty.
     */
    @Override
    public void delete() {
        Directory.delete(this.fullPath);
    }
}
