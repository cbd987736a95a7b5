package app.file.stream;

import app.bytes.util.Node2;

public final class FileAccess extends Node2 {
  static {
    // Runs once on class load and registers this type's Integer-backed converter with Node2.
    register(new FileAccessValues(FileAccess.class, Integer.class));
  }
}
