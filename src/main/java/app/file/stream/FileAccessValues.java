/*
 * Registers the FileAccess flag names with their numbers; ReadWrite is 3, the bitwise OR of Read 1
 * and Write 2.
 */
package app.file.stream;

import app.bytes.util.Node2;

final class FileAccessValues extends Node2.FlagsConverter {
  FileAccessValues(Class enumType, Class numberType) {
    super(enumType, numberType);
    addValue("Read", 1L);
    addValue("Write", 2L);
    addValue("ReadWrite", 3L);

    return;
  }
}
