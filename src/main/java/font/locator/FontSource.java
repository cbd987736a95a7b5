/*
 * Empty marker type for the font source that the locator caches.
 */
package font.locator;

public interface FontSource {
}
