package app.file.stream;

import app.bytes.util.Node2;

/**
 * How a file is opened: CreateNew 1, Create 2, Open 3, OpenOrCreate 4, Truncate 5, Append 6.
 */
public final class FileMode extends Node2 {
  static {
    register(new FileModeMap(FileMode.class, Integer.class));
  }
}
