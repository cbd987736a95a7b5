/*
 * Contract for a filter that decodes a whole byte array in one call.
 */
package pdf.filter;

public interface StreamDecoder {

    byte[] decode(byte[] data, Object... args);
}
