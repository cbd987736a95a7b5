package font.parse;

/**
 * Marker interface.
 */
public interface FontMarker {
}
