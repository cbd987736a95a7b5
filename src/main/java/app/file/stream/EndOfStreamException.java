/*
 * IoException with a fixed message for reads that run past the stream's end.
 */
package app.file.stream;

public class EndOfStreamException extends IoException {
  public EndOfStreamException() {
    super("Attempted to read past the end of the stream.");
  }
}
