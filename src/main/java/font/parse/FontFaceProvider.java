/*
 * Contract for a type that returns its faces as an array of FontInfo.
 */
package font.parse;

public interface FontFaceProvider {

    FontInfo[] getFaces();
}
