package app.schema.identity;

/**
 * The helper a reader keeps for reading content in chunks.
 */
final class TokenBuffer {
}
