package font.parse;

/**
 * Abstract base for further font sources.
 */
public abstract class AbstractFontSource extends FontSource {
}
