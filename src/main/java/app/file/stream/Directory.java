/*
 * Static helpers over java.io.File for creating, testing, listing and deleting directories. list
 * hands each directory entry to PathFilter, which keeps only files whose names match a DOS-style
 * wildcard, and returns full paths built from the directory's absolute path. delete either checks
 * that the target is an existing directory and throws on failure, or removes the whole tree
 * depth-first.
 */
package app.file.stream;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.StringUtil;

import java.util.regex.Pattern;

public class Directory {
  public static String currentDirectory() {
    java.io.File file;

    file = new java.io.File(".");
    // Example: run in /home/app, the absolute path is /home/app/. and its parent, /home/app, is
    // returned.
    return new java.io.File(file.getAbsolutePath()).getParent();
  }

  public static Entry createDirectory(String path) {
    java.io.File file;

    if (path == null) {
      throw new ArgumentNullException("path");
    }
    if (path.length() == 0) {
      throw new ArgumentRangeException("Path is empty");
    }
    if (StringUtil.trim(path).length() == 0) {
      throw new ArgumentRangeException("Only blank characters in path");
    }

    file = new java.io.File(path);
    // mkdirs returns false when the directory already exists, so an existing directory still
    // counts as success; only a path that is missing or not a directory after the call throws.
    if (!file.mkdirs() && !(file.isDirectory() && file.exists())) {
      throw new IoException("DirectoryInfo was not created");
    }

    return new Entry(path, true);
  }

  public static boolean exists(String path) {
    if (path == null || path.length() == 0) {
      return false;
    }

    return (new java.io.File(path)).isDirectory();
  }

  public static String[] list(String path, String pattern) {
    java.io.File dir;
    String[] result, files;
    int i, n;

    if (path == null) {
      throw new ArgumentNullException("path");
    }

    dir = new java.io.File(path);
    files = dir.list(new PathFilter(pattern, true));
    result = new String[0];
    // java.io.File.list returns null when the path is not a directory or cannot be read, and that
    // case yields an empty array.
    if (files != null) {
      n = files.length;
      result = new String[n];
      for (i = 0; i < n; ++i) {
        result[i] = CertDirectory.combine(dir.getAbsolutePath(), files[i]);
      }
    }

    return result;
  }

  public static String[] listAll(String path) {
    if (path == null) {
      throw new ArgumentNullException("path");
    }

    // The literal "*.*" reaches PathFilter as its match-everything case.
    return list(path, "*.*");
  }

  public static void delete(String path) {
    java.io.File file;
    if (path == null || StringUtil.trim(path).equals(StringUtil.EMPTY)) {
      throw new ArgumentNullException("path");
    }

    file = new java.io.File(path);
    if (!file.exists()) {
      throw new DirectoryNotFoundException("Directory was not found");
    }
    if (!file.isDirectory()) {
      throw new IoException("Target path is not directory");
    }
    if (!file.delete()) {
      throw new IoException("Directory was not deleted");
    }

    return;
  }

  public static void delete(String path, boolean recursive) {
    java.io.File file;

    file = new java.io.File(path);
    if (recursive) {
      deleteRecursive(file);
    } else {
      delete(path);
    }

    return;
  }

  private static void deleteRecursive(java.io.File file) {
    java.io.File[] list;

    if (file.isDirectory()) {
      list = file.listFiles();
      // Children go first because java.io.File.delete removes only empty directories; the result
      // of each delete is ignored, so failures pass silently.
      for (java.io.File current : (list == null) ? new java.io.File[0] : list) {
        if (current.isDirectory()) {
          deleteRecursive(current);
        } else {
          current.delete();
        }
      }
    }
    file.delete();

    return;
  }

  static final class PathFilter implements java.io.FilenameFilter {
    private java.util.regex.Pattern pattern;
    private boolean matchFiles;

    public PathFilter(String wildcard, boolean files) {
      super();

      // Other wildcards become anchored, case-insensitive regexes: "." is escaped, "*" becomes
      // ".*" and "?" becomes ".", so "*.txt" turns into ^.*\.txt$.
      this.pattern = (wildcard == "*.*") ? java.util.regex.Pattern.compile("^.*$")
          : java.util.regex.Pattern.compile("^" + wildcard.replace(".", "\\.").replace("*", ".*").replace("?", ".") + "$",
              java.util.regex.Pattern.CASE_INSENSITIVE);

      this.matchFiles = files;

      return;
    }

    @Override
    public final boolean accept(java.io.File dir, String name) {
      String path;
      java.io.File file;
      boolean r;

      path = CertDirectory.combine(dir.getAbsolutePath(), name);
      file = new java.io.File(path);
      // Only plain files pass when matchFiles is true, and only directories when it is false.
      if (!(matchFiles && file.isFile() || (!matchFiles && file.isDirectory()))) {
        return false;
      }

      Pattern p;
      // a file name without a dot: drop the trailing "\..*" or "\." so such names can still match
      if (file.isFile() && !StringUtil.contains(name, ".")) {
        String src = pattern.pattern();
        // Example: the wildcard data.* gives ^data\..*$, which becomes ^data.*$, so a file named
        // data matches.
        if (src.endsWith("\\..*$") ) {
          src = StringUtil.replace(src, "\\..*$", ".*$");
        }
        if(src.endsWith("\\.$")) {
          src = StringUtil.replace(src, "\\.$", "$");
        }
        p = Pattern.compile(src);
      } else {
        p = pattern;
        name = file.getName();
      }

      r = p.matcher(name).find();
      return r;
    }
  }
}
