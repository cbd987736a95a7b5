/*
 * Declares a single conversion of a name plus key bytes into a String, with the encoding left to
 * implementers.
 */
package app.crash.upload;

public interface Encoder {
    String encode(String name, byte[] encodeKey);
}
