package app.schema.identity;

/**
 * The settings a reader was created with.
 */
public class ProxyBypass {
}
