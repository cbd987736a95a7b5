package app.schema.identity;

/**
 * A reader that can give its parser context (and with it the DTD it read).
 */
public interface ResolverProvider {
    ParserContext getResolver();
}
