package app.file.stream;

import app.bytes.util.EnumHelper;

/**
 * How a file is opened: CreateNew 1, Create 2, Open 3, OpenOrCreate 4, Truncate 5, Append 6.
 */
public final class FileMode extends EnumHelper {
  static {
    register(new FileModeMap(FileMode.class, Integer.class));
  }
}
