package font.parse;

/**
 * Default marker implementation.
 */
public class DefaultFontMarker implements FontMarker {
}
