package app.file.stream;

import app.bytes.util.EnumHelper;

public final class FileAccess extends EnumHelper {
  static {
    // Runs once on class load and registers this type's Integer-backed converter with EnumHelper.
    register(new FileAccessValues(FileAccess.class, Integer.class));
  }
}
