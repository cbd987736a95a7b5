/*
 * Empty abstract base that the font locator extends.
 */
package font.locator;

public abstract class FontSourceBase {}
