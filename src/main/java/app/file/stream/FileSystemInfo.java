/*
 * Abstract base for file and directory entries that keeps the full and original path for
 * subclasses and requires each subclass to implement delete. checkPath is the shared argument
 * check: a null path throws ArgumentNullException, and a path that trims to empty throws
 * ArgumentRangeException.
 */
package app.file.stream;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.DateTime2;
import app.bytes.util.StringUtil;

public abstract class FileSystemInfo {
  protected String fullPath;

  private boolean readOnly;

  protected String originalPath;

  private static DateTime2 epoch;

  static {
    FileSystemInfo.epoch = new DateTime2(1601, 1, 1);
  }

  protected FileSystemInfo() {
    super();
    this.readOnly = false;
    this.originalPath = null;

    return;
  }

  protected static void checkPath(String path) {
    if (path == null) {
      throw new ArgumentNullException("path");
    }
    if (StringUtil.trim(path).length() == 0) {
      throw new ArgumentRangeException("An empty file name is not valid.");
    }

    return;
  }

  public abstract void delete();
}
